/*
 * Exposes GetSeriesQuery.Item.invoke as a plain function value, so code expecting a
 * (ResponseReader) -> Item can parse items.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object GetSeriesQueryItemReader : Function1<ResponseReader, GetSeriesQuery.Item> {
  override fun invoke(reader: ResponseReader): GetSeriesQuery.Item = GetSeriesQuery.Item.invoke(reader)
}
