/*
 * Writes each element of a nullable list to a ResponseWriter list item writer through that
 * element's own marshaller.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseWriter

internal object Doc1ListMarshaller:
    Function2<List<GetSeriesScreenQuery.List?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<GetSeriesScreenQuery.List?>?, listItemWriter: ResponseWriter.ListItemWriter): Unit {
    // A null list writes no items, while a null element passes null to writeObject.
    list?.forEach {
      listItemWriter.writeObject(it?.marshaller())
    }
  }
}
