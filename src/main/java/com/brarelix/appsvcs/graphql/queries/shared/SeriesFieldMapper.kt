/*
 * Exposes parsing of the series object through Apollo's ResponseFieldMapper interface by
 * forwarding the reader to the Series companion invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public object SeriesFieldMapper : ResponseFieldMapper<GetSeriesQuery.Series> {
  public override fun map(responseReader: ResponseReader): GetSeriesQuery.Series =
      GetSeriesQuery.Series.invoke(responseReader)
}
