package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.AsListSpecialItem
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads only the Fragments part of AsListSpecialItem, leaving the surrounding fields to
 * GetSeriesScreenQueryAsListSpecialItemMapper.
 */
class GetSeriesScreenQueryAsListSpecialItemFragmentsMapper : ResponseFieldMapper<AsListSpecialItem.Fragments> {
  override fun map(responseReader: ResponseReader): AsListSpecialItem.Fragments =
      AsListSpecialItem.Fragments.invoke(responseReader)
}
