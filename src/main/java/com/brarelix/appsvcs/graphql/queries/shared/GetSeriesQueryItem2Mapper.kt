/*
 * Exposes Item2 parsing as a ResponseFieldMapper; map forwards the ResponseReader to Item2.invoke
 * and returns its nullable result unchanged, adding no logic.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesQuery.Item2
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesQueryItem2Mapper : ResponseFieldMapper<Item2?> {
  override fun map(responseReader: ResponseReader): Item2? = Item2.invoke(responseReader)
}
