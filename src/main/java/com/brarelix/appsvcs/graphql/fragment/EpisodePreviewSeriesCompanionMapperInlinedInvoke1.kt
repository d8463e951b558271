/*
 * Maps a response to EpisodePreview.Series by passing the reader to Series.invoke, which reads the
 * fields and builds it.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class EpisodePreviewSeriesCompanionMapperInlinedInvoke1 : ResponseFieldMapper<EpisodePreview.Series> {
  override fun map(responseReader: ResponseReader) = EpisodePreview.Series.invoke(responseReader)
}
