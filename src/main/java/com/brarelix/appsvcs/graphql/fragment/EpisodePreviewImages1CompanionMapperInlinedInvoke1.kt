/*
 * Maps a response to EpisodePreview.Images1 by passing the reader to Images1.invoke, which reads
 * the fields and builds it.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class EpisodePreviewImages1CompanionMapperInlinedInvoke1 : ResponseFieldMapper<EpisodePreview.Images1> {
  override fun map(responseReader: ResponseReader) = EpisodePreview.Images1.invoke(responseReader)
}
