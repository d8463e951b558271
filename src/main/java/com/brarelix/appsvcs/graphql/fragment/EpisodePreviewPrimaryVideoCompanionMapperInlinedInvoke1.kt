/*
 * Maps a response to EpisodePreview.PrimaryVideo by passing the reader to PrimaryVideo.invoke,
 * which reads the fields and builds the value.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class EpisodePreviewPrimaryVideoCompanionMapperInlinedInvoke1 : ResponseFieldMapper<EpisodePreview.PrimaryVideo> {
  override fun map(responseReader: ResponseReader) =
      EpisodePreview.PrimaryVideo.invoke(responseReader)
}
