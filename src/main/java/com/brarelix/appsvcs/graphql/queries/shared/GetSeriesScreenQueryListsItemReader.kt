/*
 * A stateless singleton Function1 that reads one Item by passing the reader to Item.invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object GetSeriesScreenQueryListsItemReader : Function1<ResponseReader, GetSeriesScreenQuery.Item> {
  override fun invoke(reader: ResponseReader): GetSeriesScreenQuery.Item = GetSeriesScreenQuery.Item.invoke(reader)
}
