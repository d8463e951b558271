/*
 * Maps a response to EpisodePreview.PreviewVideo.Fragments by passing the reader to
 * Fragments.invoke, which reads the fragment data and builds it.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class EpisodePreviewPreviewVideoFragmentsCompanionMapperInlinedInvoke1 : ResponseFieldMapper<EpisodePreview.PreviewVideo.Fragments> {
  override fun map(responseReader: ResponseReader) =
      EpisodePreview.PreviewVideo.Fragments.invoke(responseReader)
}
