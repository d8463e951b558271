/*
 * Wraps GetSeriesQuery.AsListMovieItem.Fragments.invoke as an Apollo ResponseFieldMapper; map
 * forwards the reader it receives and returns the parsed movie item fragments unchanged.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesQueryAsListMovieItemFragmentsMapper : ResponseFieldMapper<GetSeriesQuery.AsListMovieItem.Fragments> {
  override fun map(responseReader: ResponseReader): GetSeriesQuery.AsListMovieItem.Fragments =
      GetSeriesQuery.AsListMovieItem.Fragments.invoke(responseReader)
}
