/*
 * Maps a response to an EpisodePreview by passing the reader to EpisodePreview.invoke, which
 * builds the whole object.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class EpisodePreviewCompanionMapperInlinedInvoke1 : ResponseFieldMapper<EpisodePreview> {
  override fun map(responseReader: ResponseReader) = EpisodePreview.invoke(responseReader)
}
