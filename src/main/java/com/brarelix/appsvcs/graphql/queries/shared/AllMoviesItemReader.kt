/*
 * Wraps Item2.invoke as a function value so a list item reader can build each Item2 from its
 * reader.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object AllMoviesItemReader : Function1<ResponseReader, GetMovieScreenQuery.Item2> {
  override operator fun invoke(reader: ResponseReader): GetMovieScreenQuery.Item2 =
      GetMovieScreenQuery.Item2.invoke(reader)
}
