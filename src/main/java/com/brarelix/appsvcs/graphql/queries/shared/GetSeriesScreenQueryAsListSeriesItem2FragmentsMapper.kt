package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.AsListSeriesItem2
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads only the Fragments part of AsListSeriesItem2, leaving the surrounding fields to
 * GetSeriesScreenQueryAsListSeriesItem2Mapper.
 */
class GetSeriesScreenQueryAsListSeriesItem2FragmentsMapper : ResponseFieldMapper<AsListSeriesItem2.Fragments> {
  override fun map(responseReader: ResponseReader): AsListSeriesItem2.Fragments =
      AsListSeriesItem2.Fragments.invoke(responseReader)
}
