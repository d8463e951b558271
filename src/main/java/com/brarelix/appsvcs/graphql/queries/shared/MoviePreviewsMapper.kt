/*
 * Turns the MoviePreviews section type into a ResponseFieldMapper, so response parsing can build
 * it through map, which forwards the reader to that type's constructor.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class MoviePreviewsMapper : ResponseFieldMapper<GetMovieScreenQuery.AsDynamicSectionMoviePreviews> {
  override fun map(responseReader: ResponseReader): GetMovieScreenQuery.AsDynamicSectionMoviePreviews =
      GetMovieScreenQuery.AsDynamicSectionMoviePreviews(responseReader)
}
