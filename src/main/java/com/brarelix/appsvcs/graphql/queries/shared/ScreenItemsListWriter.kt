/*
 * Writes a list of screen items into a response list writer, one object per element, using each
 * item's marshaller.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseWriter

internal object ScreenItemsListWriter :
  Function2<List<GetDocumentaryScreenQuery.ScreenItem?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(
    value: List<GetDocumentaryScreenQuery.ScreenItem?>?,
    listItemWriter: ResponseWriter.ListItemWriter
  ) {
    // A null list writes nothing, and a null element passes a null marshaller to writeObject.
    value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
  }
}
