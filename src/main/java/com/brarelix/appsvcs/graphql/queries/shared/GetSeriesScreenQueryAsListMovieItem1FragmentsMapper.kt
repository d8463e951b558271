package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.AsListMovieItem1
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads only the Fragments part of AsListMovieItem1, leaving the surrounding fields to
 * GetSeriesScreenQueryAsListMovieItem1Mapper.
 */
class GetSeriesScreenQueryAsListMovieItem1FragmentsMapper : ResponseFieldMapper<AsListMovieItem1.Fragments> {
  override fun map(responseReader: ResponseReader): AsListMovieItem1.Fragments =
      AsListMovieItem1.Fragments.invoke(responseReader)
}
