package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Mapper twin of GetSeriesQuerySeasonExtrasReader; both call the same companion parser.
 */
class GetSeriesQuerySeasonExtrasMapper : ResponseFieldMapper<GetSeriesQuery.SeasonExtras> {
  override fun map(reader: ResponseReader) = GetSeriesQuery.SeasonExtras.Companion.invoke(reader)
}
