/*
 * Serializes a list of Episodes by passing each element's marshaller to the ListItemWriter, in
 * list order.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseWriter

internal object SeasonEpisodesWriter : Function2<List<GetSeriesQuery.Episode?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(
    ranges: List<GetSeriesQuery.Episode?>?,
    listItemWriter: ResponseWriter.ListItemWriter,
  ) {
    // A null list writes nothing; a null element still calls writeObject, with null.
    ranges?.forEach {
      listItemWriter.writeObject(it?.marshaller())
    }
  }
}
