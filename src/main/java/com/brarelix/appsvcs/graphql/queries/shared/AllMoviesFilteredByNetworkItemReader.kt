/*
 * Wraps Item5.invoke as a function value so a list item reader can build each Item5 from its
 * reader.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object AllMoviesFilteredByNetworkItemReader : Function1<ResponseReader,
    GetMovieScreenQuery.Item5> {
  override operator fun invoke(reader: ResponseReader): GetMovieScreenQuery.Item5 =
      GetMovieScreenQuery.Item5.invoke(reader)
}
