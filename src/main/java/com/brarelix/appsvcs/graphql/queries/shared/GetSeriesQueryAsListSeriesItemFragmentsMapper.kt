/*
 * Wraps GetSeriesQuery.AsListSeriesItem.Fragments.invoke as an Apollo ResponseFieldMapper; map
 * forwards the reader it receives and returns the parsed series item fragments unchanged.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesQueryAsListSeriesItemFragmentsMapper : ResponseFieldMapper<GetSeriesQuery.AsListSeriesItem.Fragments> {
  override fun map(responseReader: ResponseReader): GetSeriesQuery.AsListSeriesItem.Fragments =
      GetSeriesQuery.AsListSeriesItem.Fragments.invoke(responseReader)
}
