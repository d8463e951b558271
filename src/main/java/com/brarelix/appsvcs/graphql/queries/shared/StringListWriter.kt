/*
 * Writes a list of strings item by item through the list item writer, keeping their order.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseWriter

internal object StringListWriter : (List<kotlin.String?>?, ResponseWriter.ListItemWriter) ->
    Unit {
  public override fun invoke(`value`: List<kotlin.String?>?, listItemWriter:
      ResponseWriter.ListItemWriter) {
    // A null list writes no items, and null elements go to writeString unchanged.
    value?.forEach {
      listItemWriter.writeString(it)
    }

  }
}
