/*
 * Writes a list of clips item by item, passing each clip's marshaller to the list item writer.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseWriter

internal object ClipListWriter : (List<GetSeriesQuery.Clip?>?, ResponseWriter.ListItemWriter) -> Unit {
  public override fun invoke(`value`: List<GetSeriesQuery.Clip?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes no items, and a null element sends a null marshaller to writeObject.
    value?.forEach {
      listItemWriter.writeObject(it?.marshaller())
    }

  }
}
