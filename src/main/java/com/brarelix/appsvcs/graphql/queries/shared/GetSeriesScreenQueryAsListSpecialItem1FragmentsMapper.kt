package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.AsListSpecialItem1
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads only the Fragments part of AsListSpecialItem1, leaving the surrounding fields to
 * GetSeriesScreenQueryAsListSpecialItem1Mapper to read.
 */
class GetSeriesScreenQueryAsListSpecialItem1FragmentsMapper : ResponseFieldMapper<AsListSpecialItem1.Fragments> {
  override fun map(responseReader: ResponseReader): AsListSpecialItem1.Fragments =
      AsListSpecialItem1.Fragments.invoke(responseReader)
}
