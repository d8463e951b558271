/*
 * Wraps GetSeriesQuery.List's companion invoke as a ResponseFieldMapper; the return type of map is
 * inferred as GetSeriesQuery.List.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesQueryListMapper : ResponseFieldMapper<GetSeriesQuery.List> {
  override fun map(reader: ResponseReader) = GetSeriesQuery.List.Companion.invoke(reader)
}
