/*
 * Writes each Item of a list through the ListItemWriter, using that item's own marshaller.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseWriter

internal object GetMovieScreenQueryListsMarshaller :
    Function2<List<GetMovieScreenQuery.Item?>?, ResponseWriter.ListItemWriter, Unit> {
  override operator fun invoke(
      list: List<GetMovieScreenQuery.Item?>?,
      listItemWriter: ResponseWriter.ListItemWriter
  ) {
    // A null list writes nothing, and a null element hands writeObject a null marshaller instead
    // of being skipped.
    list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
  }
}
