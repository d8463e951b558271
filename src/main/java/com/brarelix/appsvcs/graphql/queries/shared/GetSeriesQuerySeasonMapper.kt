/*
 * Wraps GetSeriesQuery.Season's companion invoke as a ResponseFieldMapper, returning one parsed
 * season for each reader it receives.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesQuerySeasonMapper : ResponseFieldMapper<GetSeriesQuery.Season> {
  override fun map(reader: ResponseReader) = GetSeriesQuery.Season.Companion.invoke(reader)
}
