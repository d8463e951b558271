package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.AsListSeriesItem
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads only the Fragments part of AsListSeriesItem, leaving the surrounding fields to
 * GetSeriesScreenQueryAsListSeriesItemMapper.
 */
class GetSeriesScreenQueryAsListSeriesItemFragmentsMapper : ResponseFieldMapper<AsListSeriesItem.Fragments> {
  override fun map(responseReader: ResponseReader): AsListSeriesItem.Fragments =
      AsListSeriesItem.Fragments.invoke(responseReader)
}
