/*
 * Exposes the companion invoke of AsDynamicSectionAllMovies as a reusable function object that
 * takes a ResponseReader.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsDynamicSectionAllMoviesReader :
    Function1<ResponseReader, GetMovieScreenQuery.AsDynamicSectionAllMovies> {
  /**
   * Delegates directly and adds no checks of its own.
   */
  override operator fun invoke(reader: ResponseReader): GetMovieScreenQuery.AsDynamicSectionAllMovies =
      GetMovieScreenQuery.AsDynamicSectionAllMovies.invoke(reader)
}
