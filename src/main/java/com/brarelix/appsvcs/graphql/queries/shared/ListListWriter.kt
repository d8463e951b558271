/*
 * Writes a list of GetSeriesQuery.List objects one by one, passing each element's marshaller to
 * the item writer.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseWriter

internal object ListListWriter : (List<GetSeriesQuery.List?>?, ResponseWriter.ListItemWriter) -> Unit {
  public override fun invoke(`value`: List<GetSeriesQuery.List?>?,
      listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list produces no items, and a null element passes a null marshaller.
    value?.forEach {
      listItemWriter.writeObject(it?.marshaller())
    }

  }
}
