package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Separate from GetSeriesQueryAsListMapCuratedListMapper because it yields AsListMapCuratedList1,
 * a distinct result type.
 */
class AsListMapCuratedList1Mapper : ResponseFieldMapper<GetSeriesQuery.AsListMapCuratedList1> {
  override fun map(responseReader: ResponseReader): GetSeriesQuery.AsListMapCuratedList1 =
      GetSeriesQuery.AsListMapCuratedList1.invoke(responseReader)
}
