/*
 * Reads one element of an Item4 list as a nested object and passes that object's reader to
 * AllMoviesFilteredByGenreItemReader, which builds the Item4.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object AllMoviesFilteredByGenreListItemReader : Function1<ResponseReader.ListItemReader,
    GetMovieScreenQuery.Item4> {
  override operator fun invoke(reader: ResponseReader.ListItemReader):
      GetMovieScreenQuery.Item4 =
      reader.readObject<GetMovieScreenQuery.Item4>(AllMoviesFilteredByGenreItemReader)
}
