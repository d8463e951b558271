package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Function-typed twin of GetMovieScreenQueryListsMapper; both delegate to the same Lists.invoke.
 */
internal object GetMovieScreenQueryLocationListsReader : Function1<ResponseReader, GetMovieScreenQuery.Lists> {
  override operator fun invoke(reader: ResponseReader): GetMovieScreenQuery.Lists =
      GetMovieScreenQuery.Lists.invoke(reader)
}
