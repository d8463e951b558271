package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.AsListMovieItem2
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads only the Fragments part of AsListMovieItem2, leaving the surrounding fields to
 * GetSeriesScreenQueryAsListMovieItem2Mapper.
 */
class GetSeriesScreenQueryAsListMovieItem2FragmentsMapper : ResponseFieldMapper<AsListMovieItem2.Fragments> {
  override fun map(responseReader: ResponseReader): AsListMovieItem2.Fragments =
      AsListMovieItem2.Fragments.invoke(responseReader)
}
