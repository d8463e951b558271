/*
 * Writes each GetSeriesQuery.Item1 through a ListItemWriter via its marshaller; a null list writes
 * nothing, and null elements pass a null marshaller.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter

internal object GetSeriesQueryDoc1MarshallerListWriter : Function2<List<GetSeriesQuery.Item1?>?, ListItemWriter, Unit> {
  override fun invoke(value: List<GetSeriesQuery.Item1?>?, listItemWriter: ListItemWriter) {
    value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
  }
}
