/*
 * Wraps GetSeriesQuery.AsListEpisodeItem.Fragments.invoke as an Apollo ResponseFieldMapper; map
 * forwards the reader it receives and returns the parsed episode item fragments unchanged.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesQueryAsListEpisodeItemFragmentsMapper : ResponseFieldMapper<GetSeriesQuery.AsListEpisodeItem.Fragments> {
  override fun map(responseReader: ResponseReader): GetSeriesQuery.AsListEpisodeItem.Fragments =
      GetSeriesQuery.AsListEpisodeItem.Fragments.invoke(responseReader)
}
