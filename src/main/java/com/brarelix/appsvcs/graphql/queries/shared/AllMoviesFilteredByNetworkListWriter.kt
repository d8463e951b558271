/*
 * Serializes an Item5 list in list order by giving each item's marshaller to the list item writer.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseWriter

internal object AllMoviesFilteredByNetworkListWriter : Function2<List<GetMovieScreenQuery.Item5?>?,
    ResponseWriter.ListItemWriter, Unit> {
  override operator fun invoke(value: List<GetMovieScreenQuery.Item5?>?,
      listItemWriter: ResponseWriter.ListItemWriter): Unit {
    // A null list writes no items, and a null element passes null to writeObject.
    value?.forEach { it -> listItemWriter.writeObject(it?.marshaller()) }
  }
}
