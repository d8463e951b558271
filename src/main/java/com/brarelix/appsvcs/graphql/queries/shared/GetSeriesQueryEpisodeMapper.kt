/*
 * Exposes Episode parsing as a ResponseFieldMapper; map hands the ResponseReader to Episode.invoke
 * and returns whatever nullable Episode it produces, adding nothing.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesQuery.Episode
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesQueryEpisodeMapper : ResponseFieldMapper<Episode?> {
  override fun map(responseReader: ResponseReader): Episode? = Episode.invoke(responseReader)
}
