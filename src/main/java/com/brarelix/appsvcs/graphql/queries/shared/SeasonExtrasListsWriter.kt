/*
 * Serializes a list of List1 values by passing each element's marshaller to the ListItemWriter, in
 * list order.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseWriter

internal object SeasonExtrasListsWriter : Function2<List<GetSeriesQuery.List1?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(
    ranges: List<GetSeriesQuery.List1?>?,
    listItemWriter: ResponseWriter.ListItemWriter,
  ) {
    // A null list writes nothing; a null element still calls writeObject, with null.
    ranges?.forEach {
      listItemWriter.writeObject(it?.marshaller())
    }
  }
}
