/*
 * Maps a response to EpisodePreview.PrimaryVideo.Fragments by passing the reader to
 * Fragments.invoke, which reads the fragment data and builds it.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class EpisodePreviewPrimaryVideoFragmentsCompanionMapperInlinedInvoke1 : ResponseFieldMapper<EpisodePreview.PrimaryVideo.Fragments> {
  override fun map(responseReader: ResponseReader) =
      EpisodePreview.PrimaryVideo.Fragments.invoke(responseReader)
}
