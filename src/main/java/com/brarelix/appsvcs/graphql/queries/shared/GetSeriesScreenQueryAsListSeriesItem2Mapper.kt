/*
 * Builds an AsListSeriesItem2 through AsListSeriesItem2.invoke; unlike the Any-typed mappers here,
 * its result keeps its concrete type, so no cast is needed.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.AsListSeriesItem2
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesScreenQueryAsListSeriesItem2Mapper : ResponseFieldMapper<AsListSeriesItem2> {
  override fun map(responseReader: ResponseReader): AsListSeriesItem2 =
      AsListSeriesItem2.invoke(responseReader)
}
