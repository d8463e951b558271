package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseWriter

// Writes each item's marshaller, or null for a null item.
internal object ItemListMarshaller : Function2<List<GetSeriesQuery.Item?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(`value`: List<GetSeriesQuery.Item?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing; null items keep their place as null entries.
    value?.forEach {
      listItemWriter.writeObject(it?.marshaller())
    }
  }
}
