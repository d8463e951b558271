/*
 * Wraps the companion invoke of AsDynamicSectionAllMoviesFilteredByGenre as a singleton function
 * object over ResponseReader.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsDynamicSectionAllMoviesFilteredByGenreReader :
    Function1<ResponseReader, GetMovieScreenQuery.AsDynamicSectionAllMoviesFilteredByGenre> {
  /**
   * It holds no state, so the one instance can be reused for repeated reads.
   */
  override operator fun invoke(
      reader: ResponseReader
  ): GetMovieScreenQuery.AsDynamicSectionAllMoviesFilteredByGenre =
      GetMovieScreenQuery.AsDynamicSectionAllMoviesFilteredByGenre.invoke(reader)
}
