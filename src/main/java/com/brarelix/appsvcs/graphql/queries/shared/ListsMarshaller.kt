/*
 * Writes a list of Item values one by one with each element's own marshaller; a null list writes
 * nothing, and a null element passes null to writeObject.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseWriter

internal object ListsMarshaller : (List<GetHomeScreenQuery.Item?>?, ResponseWriter.ListItemWriter) ->
    Unit {
  override fun invoke(list: List<GetHomeScreenQuery.Item?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    list?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
  }
}
