/*
 * Writes each Item2 through a ListItemWriter with one writeObject call per element using its
 * marshaller; a null list writes nothing, and null elements pass null.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesQuery.Item2
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter

internal object GetSeriesQueryDoc4MarshallerListWriter : Function2<List<Item2?>?, ListItemWriter,
    Unit> {
  override fun invoke(value: List<Item2?>?, listItemWriter: ListItemWriter) {
    value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
  }
}
