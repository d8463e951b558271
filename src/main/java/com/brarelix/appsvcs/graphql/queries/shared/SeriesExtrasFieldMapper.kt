/*
 * Exposes SeriesExtras parsing through Apollo's ResponseFieldMapper interface, so code that
 * expects a mapper can build the value from a reader.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public object SeriesExtrasFieldMapper : ResponseFieldMapper<GetSeriesQuery.SeriesExtras> {
  public override fun map(responseReader: ResponseReader): GetSeriesQuery.SeriesExtras =
      GetSeriesQuery.SeriesExtras.invoke(responseReader)
}
