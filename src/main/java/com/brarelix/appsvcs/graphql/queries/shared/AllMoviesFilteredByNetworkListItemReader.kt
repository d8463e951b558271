/*
 * Reads one element of an Item5 list as a nested object and passes that object's reader to
 * AllMoviesFilteredByNetworkItemReader, which builds the Item5.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object AllMoviesFilteredByNetworkListItemReader : Function1<ResponseReader.ListItemReader,
    GetMovieScreenQuery.Item5> {
  override operator fun invoke(reader: ResponseReader.ListItemReader):
      GetMovieScreenQuery.Item5 =
      reader.readObject<GetMovieScreenQuery.Item5>(AllMoviesFilteredByNetworkItemReader)
}
