/*
 * Builds an AsListMovieItem2 through AsListMovieItem2.invoke; unlike the Any-typed mappers here,
 * its result keeps its concrete type, so no cast is needed.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.AsListMovieItem2
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesScreenQueryAsListMovieItem2Mapper : ResponseFieldMapper<AsListMovieItem2> {
  override fun map(responseReader: ResponseReader): AsListMovieItem2 =
      AsListMovieItem2.invoke(responseReader)
}
