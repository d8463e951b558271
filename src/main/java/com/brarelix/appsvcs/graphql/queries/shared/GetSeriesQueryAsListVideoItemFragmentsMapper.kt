/*
 * Wraps GetSeriesQuery.AsListVideoItem.Fragments.invoke as an Apollo ResponseFieldMapper; map
 * forwards the reader it receives and returns the parsed video item fragments unchanged.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesQueryAsListVideoItemFragmentsMapper : ResponseFieldMapper<GetSeriesQuery.AsListVideoItem.Fragments> {
  override fun map(responseReader: ResponseReader): GetSeriesQuery.AsListVideoItem.Fragments =
      GetSeriesQuery.AsListVideoItem.Fragments.invoke(responseReader)
}
