/*
 * Reader function that builds one GetSeriesQuery.Item2 from a ResponseReader via Item2.invoke;
 * GetSeriesQueryDoc4ItemsListReader hands it to readObject.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesQuery.Item2
import com.apollographql.apollo.api.internal.ResponseReader

internal object GetSeriesQueryDoc4ItemsItemReader : Function1<ResponseReader, Item2> {
  override fun invoke(reader: ResponseReader): Item2 = Item2.invoke(reader)
}
