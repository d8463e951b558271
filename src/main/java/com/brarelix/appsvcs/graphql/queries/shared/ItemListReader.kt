package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

// Reads one entry of the items list as an Item object.
internal object ItemListReader : Function1<ResponseReader.ListItemReader, GetSeriesQuery.Item> {
  /**
   * Delegates to GetSeriesQueryItemReader, so list entries parse exactly like a single Item.
   */
  override fun invoke(reader: ResponseReader.ListItemReader): GetSeriesQuery.Item = reader.readObject(GetSeriesQueryItemReader)
}
