/*
 * Turns the AllMovies section type into a ResponseFieldMapper whose map hands the reader straight
 * to that type's constructor.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AllMoviesMapper : ResponseFieldMapper<GetMovieScreenQuery.AsDynamicSectionAllMovies> {
  override fun map(responseReader: ResponseReader): GetMovieScreenQuery.AsDynamicSectionAllMovies =
      GetMovieScreenQuery.AsDynamicSectionAllMovies(responseReader)
}
