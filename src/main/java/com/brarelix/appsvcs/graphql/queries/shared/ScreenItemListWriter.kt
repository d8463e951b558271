/*
 * Writes each screen item, in order, to the given list item writer.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseWriter

internal object ScreenItemListWriter :
    (List<GetHomeVideoProgressQuery.ScreenItem?>?, ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(
    list: List<GetHomeVideoProgressQuery.ScreenItem?>?,
    listItemWriter: ResponseWriter.ListItemWriter
  ) {
    // A null list writes nothing; a null element passes a null marshaller to writeObject.
    list?.forEach { `value` -> listItemWriter.writeObject(value?.marshaller()) }
  }
}
