/*
 * Wraps GetSeriesQuery.Data.invoke as a ResponseFieldMapper, calling the same parser as
 * GetSeriesQueryDataFieldMapper for whatever reader it receives.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesQueryDataMapper : ResponseFieldMapper<GetSeriesQuery.Data> {
  override fun map(responseReader: ResponseReader): GetSeriesQuery.Data = GetSeriesQuery.Data.invoke(responseReader)
}
