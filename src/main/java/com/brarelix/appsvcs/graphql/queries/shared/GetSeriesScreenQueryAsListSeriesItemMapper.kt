/*
 * Builds an AsListSeriesItem through AsListSeriesItem.invoke; unlike the Any-typed mappers here,
 * its result keeps its concrete type, so no cast is needed.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.AsListSeriesItem
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesScreenQueryAsListSeriesItemMapper : ResponseFieldMapper<AsListSeriesItem> {
  override fun map(responseReader: ResponseReader): AsListSeriesItem =
      AsListSeriesItem.invoke(responseReader)
}
