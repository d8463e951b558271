/*
 * Wraps Item4.invoke as a function value so a list item reader can build each Item4 from its
 * reader.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object AllMoviesFilteredByGenreItemReader : Function1<ResponseReader,
    GetMovieScreenQuery.Item4> {
  override operator fun invoke(reader: ResponseReader): GetMovieScreenQuery.Item4 =
      GetMovieScreenQuery.Item4.invoke(reader)
}
