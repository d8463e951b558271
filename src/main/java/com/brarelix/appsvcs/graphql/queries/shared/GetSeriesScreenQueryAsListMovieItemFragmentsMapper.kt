package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.AsListMovieItem
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads only the Fragments part of AsListMovieItem, leaving the surrounding fields to
 * GetSeriesScreenQueryAsListMovieItemMapper.
 */
class GetSeriesScreenQueryAsListMovieItemFragmentsMapper : ResponseFieldMapper<AsListMovieItem.Fragments> {
  override fun map(responseReader: ResponseReader): AsListMovieItem.Fragments =
      AsListMovieItem.Fragments.invoke(responseReader)
}
