package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

// Reads one entry of the items list as an Item1 object.
internal object Item1ListReader : Function1<ResponseReader.ListItemReader, GetSeriesQuery.Item1> {
  /**
   * Delegates to Item1Reader, so list entries parse exactly like a single Item1.
   */
  override fun invoke(reader: ResponseReader.ListItemReader): GetSeriesQuery.Item1 = reader.readObject(Item1Reader)
}
