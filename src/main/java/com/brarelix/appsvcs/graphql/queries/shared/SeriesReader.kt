/*
 * A singleton function that produces GetSeriesQuery.Series from a ResponseReader by passing it to
 * Series.invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object SeriesReader : Function1<ResponseReader, GetSeriesQuery.Series> {
  override fun invoke(reader: ResponseReader): GetSeriesQuery.Series = GetSeriesQuery.Series.invoke(reader)
}
