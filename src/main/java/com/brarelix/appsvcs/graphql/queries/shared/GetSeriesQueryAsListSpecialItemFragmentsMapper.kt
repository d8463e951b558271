/*
 * Wraps GetSeriesQuery.AsListSpecialItem.Fragments.invoke as an Apollo ResponseFieldMapper; map
 * forwards the reader it receives and returns the parsed special item fragments unchanged.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesQueryAsListSpecialItemFragmentsMapper : ResponseFieldMapper<GetSeriesQuery.AsListSpecialItem.Fragments> {
  override fun map(responseReader: ResponseReader): GetSeriesQuery.AsListSpecialItem.Fragments =
      GetSeriesQuery.AsListSpecialItem.Fragments.invoke(responseReader)
}
