/*
 * Maps a response to EpisodePreview.PreviewVideo by passing the reader to PreviewVideo.invoke,
 * which reads the fields and builds the value.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class EpisodePreviewPreviewVideoCompanionMapperInlinedInvoke1 : ResponseFieldMapper<EpisodePreview.PreviewVideo> {
  override fun map(responseReader: ResponseReader) =
      EpisodePreview.PreviewVideo.invoke(responseReader)
}
