/*
 * Turns the AllMoviesFilteredByNetwork section type into a ResponseFieldMapper, so response
 * parsing can build it through map, which hands the reader straight to that type's constructor.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AllMoviesFilteredByNetworkMapper :
    ResponseFieldMapper<GetMovieScreenQuery.AsDynamicSectionAllMoviesFilteredByNetwork> {
  override fun map(responseReader: ResponseReader):
      GetMovieScreenQuery.AsDynamicSectionAllMoviesFilteredByNetwork =
      GetMovieScreenQuery.AsDynamicSectionAllMoviesFilteredByNetwork(responseReader)
}
