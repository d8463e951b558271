/*
 * Reads one Doc4 list element: readObject on the ListItemReader opens the nested object, and
 * GetSeriesQueryDoc4ItemsItemReader then builds the Item2.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesQuery.Item2
import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader

internal object GetSeriesQueryDoc4ItemsListReader : Function1<ListItemReader, Item2> {
  override fun invoke(reader: ListItemReader): Item2 =
      reader.readObject(GetSeriesQueryDoc4ItemsItemReader)
}
