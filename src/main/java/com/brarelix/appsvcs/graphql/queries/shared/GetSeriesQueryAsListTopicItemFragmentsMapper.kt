/*
 * Wraps GetSeriesQuery.AsListTopicItem.Fragments.invoke as an Apollo ResponseFieldMapper; map
 * forwards the reader it receives and returns the parsed topic item fragments unchanged.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesQueryAsListTopicItemFragmentsMapper : ResponseFieldMapper<GetSeriesQuery.AsListTopicItem.Fragments> {
  override fun map(responseReader: ResponseReader): GetSeriesQuery.AsListTopicItem.Fragments =
      GetSeriesQuery.AsListTopicItem.Fragments.invoke(responseReader)
}
