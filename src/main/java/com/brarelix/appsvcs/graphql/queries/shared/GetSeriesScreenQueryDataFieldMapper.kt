/*
 * Reads the query's top-level Data through Data.invoke; typed Any?, so callers must cast and
 * null-check the result.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesScreenQueryDataFieldMapper: ResponseFieldMapper<Any?> {
  override fun map(responseReader: ResponseReader): Any? = GetSeriesScreenQuery.Data.invoke(responseReader)
}
