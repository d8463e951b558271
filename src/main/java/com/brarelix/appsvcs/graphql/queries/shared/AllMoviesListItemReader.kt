/*
 * Reads one element of an Item2 list as a nested object, with AllMoviesItemReader building the
 * Item2 from that object's reader.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object AllMoviesListItemReader : Function1<ResponseReader.ListItemReader,
    GetMovieScreenQuery.Item2> {
  override operator fun invoke(reader: ResponseReader.ListItemReader):
      GetMovieScreenQuery.Item2 = reader.readObject<GetMovieScreenQuery.Item2>(AllMoviesItemReader)
}
