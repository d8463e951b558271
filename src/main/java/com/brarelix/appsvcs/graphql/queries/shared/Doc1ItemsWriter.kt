/*
 * Writes a list of season items into a response by handing each item's marshaller to the list item
 * writer, in list order.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseWriter

internal object Doc1ItemsWriter : ((List<GetSeasonQuery.Item?>?, ResponseWriter.ListItemWriter) -> Unit) {
  override operator fun invoke(value: List<GetSeasonQuery.Item?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes no entries at all, while a null item is not skipped but passes a null
    // marshaller.
    if (value != null) { value.forEach { listItemWriter.writeObject(it?.marshaller()) } }
  }
}
