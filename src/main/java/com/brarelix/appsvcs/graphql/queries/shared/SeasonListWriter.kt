/*
 * Writes a list of seasons item by item, passing each season's marshaller to the list item writer.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseWriter

internal object SeasonListWriter : (List<GetSeriesQuery.Season?>?, ResponseWriter.ListItemWriter) -> Unit {
  public override fun invoke(`value`: List<GetSeriesQuery.Season?>?, listItemWriter: ResponseWriter.ListItemWriter)
      {
    // A null list writes no items, and a null element sends a null marshaller to writeObject.
    value?.forEach {
      listItemWriter.writeObject(it?.marshaller())
    }

  }
}
