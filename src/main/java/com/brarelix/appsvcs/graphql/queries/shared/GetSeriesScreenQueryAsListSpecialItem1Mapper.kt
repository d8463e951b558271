/*
 * Builds an AsListSpecialItem1 through AsListSpecialItem1.invoke; unlike the Any-typed mappers
 * here, its result keeps its concrete type, so no cast is needed.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.AsListSpecialItem1
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesScreenQueryAsListSpecialItem1Mapper : ResponseFieldMapper<AsListSpecialItem1> {
  override fun map(responseReader: ResponseReader): AsListSpecialItem1 =
      AsListSpecialItem1.invoke(responseReader)
}
