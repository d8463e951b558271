/*
 * Builds an AsListMovieItem through AsListMovieItem.invoke; unlike the Any-typed mappers here, its
 * result keeps its concrete type, so no cast is needed.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.AsListMovieItem
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesScreenQueryAsListMovieItemMapper : ResponseFieldMapper<AsListMovieItem> {
  override fun map(responseReader: ResponseReader): AsListMovieItem =
      AsListMovieItem.invoke(responseReader)
}
