/*
 * Apollo ResponseFieldMapper that builds GetSeriesQuery.LatestEpisode from a ResponseReader by
 * delegating to the companion's invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class LatestEpisodeMapper : ResponseFieldMapper<GetSeriesQuery.LatestEpisode> {
  override fun map(reader: ResponseReader) = GetSeriesQuery.LatestEpisode.Companion.invoke(reader)
}
