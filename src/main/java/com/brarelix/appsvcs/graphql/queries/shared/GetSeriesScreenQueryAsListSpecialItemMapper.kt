/*
 * Builds an AsListSpecialItem through AsListSpecialItem.invoke; unlike the Any-typed mappers here,
 * its result keeps its concrete type, so no cast is needed.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.AsListSpecialItem
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesScreenQueryAsListSpecialItemMapper : ResponseFieldMapper<AsListSpecialItem> {
  override fun map(responseReader: ResponseReader): AsListSpecialItem =
      AsListSpecialItem.invoke(responseReader)
}
