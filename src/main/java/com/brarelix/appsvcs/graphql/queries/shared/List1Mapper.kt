/*
 * Apollo ResponseFieldMapper that builds GetSeriesQuery.List1 from a ResponseReader through the
 * companion's invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class List1Mapper : ResponseFieldMapper<GetSeriesQuery.List1> {
  override fun map(reader: ResponseReader) = GetSeriesQuery.List1.Companion.invoke(reader)
}
