/*
 * Builds an AsListMovieItem1 through AsListMovieItem1.invoke; unlike the Any-typed mappers here,
 * its result keeps its concrete type, so no cast is needed.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.AsListMovieItem1
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesScreenQueryAsListMovieItem1Mapper : ResponseFieldMapper<AsListMovieItem1> {
  override fun map(responseReader: ResponseReader): AsListMovieItem1 =
      AsListMovieItem1.invoke(responseReader)
}
