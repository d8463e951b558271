/*
 * Exposes Item1 parsing as a ResponseFieldMapper; map forwards the ResponseReader to Item1.invoke
 * and returns its nullable result unchanged, adding no logic.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesQuery.Item1
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesQueryItem1Mapper : ResponseFieldMapper<Item1?> {
  override fun map(responseReader: ResponseReader): Item1? = Item1.invoke(responseReader)
}
