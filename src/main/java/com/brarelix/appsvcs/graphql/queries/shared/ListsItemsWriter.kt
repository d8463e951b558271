/*
 * Writes each Item through its own marshaller, keeping list order.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseWriter

internal object ListsItemsWriter : Function2<List<GetSeriesScreenQuery.Item?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<GetSeriesScreenQuery.Item?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes no elements.
    list?.forEach {
      // Null elements are not skipped; each passes a null marshaller instead.
      listItemWriter.writeObject(it?.marshaller())
    }
  }
}
