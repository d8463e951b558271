/*
 * Maps a response to EpisodePreview.Images by passing the reader to Images.invoke, which reads the
 * fields and builds it.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class EpisodePreviewImagesCompanionMapperInlinedInvoke1 : ResponseFieldMapper<EpisodePreview.Images> {
  override fun map(responseReader: ResponseReader) = EpisodePreview.Images.invoke(responseReader)
}
