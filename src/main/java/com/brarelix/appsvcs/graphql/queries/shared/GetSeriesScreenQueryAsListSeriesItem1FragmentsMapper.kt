package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.AsListSeriesItem1
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads only the Fragments part of AsListSeriesItem1, leaving the surrounding fields to
 * GetSeriesScreenQueryAsListSeriesItem1Mapper.
 */
class GetSeriesScreenQueryAsListSeriesItem1FragmentsMapper : ResponseFieldMapper<AsListSeriesItem1.Fragments> {
  override fun map(responseReader: ResponseReader): AsListSeriesItem1.Fragments =
      AsListSeriesItem1.Fragments.invoke(responseReader)
}
