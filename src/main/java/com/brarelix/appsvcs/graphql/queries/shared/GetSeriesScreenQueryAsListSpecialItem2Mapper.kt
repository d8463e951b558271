/*
 * Builds an AsListSpecialItem2 through AsListSpecialItem2.invoke; unlike the Any-typed mappers
 * here, its result keeps its concrete type, so no cast is needed.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.AsListSpecialItem2
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesScreenQueryAsListSpecialItem2Mapper : ResponseFieldMapper<AsListSpecialItem2> {
  override fun map(responseReader: ResponseReader): AsListSpecialItem2 =
      AsListSpecialItem2.invoke(responseReader)
}
