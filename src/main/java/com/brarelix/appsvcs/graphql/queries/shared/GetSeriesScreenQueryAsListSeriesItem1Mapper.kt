/*
 * Builds an AsListSeriesItem1 through AsListSeriesItem1.invoke; unlike the Any-typed mappers here,
 * its result keeps its concrete type, so no cast is needed.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.AsListSeriesItem1
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesScreenQueryAsListSeriesItem1Mapper : ResponseFieldMapper<AsListSeriesItem1> {
  override fun map(responseReader: ResponseReader): AsListSeriesItem1 =
      AsListSeriesItem1.invoke(responseReader)
}
