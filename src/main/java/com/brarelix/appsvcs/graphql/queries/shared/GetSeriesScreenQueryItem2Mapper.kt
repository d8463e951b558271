/*
 * Builds an Item2 by passing the reader to Item2.invoke, exposing the concrete non-null type to
 * callers.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.Item2
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesScreenQueryItem2Mapper : ResponseFieldMapper<Item2> {
  override fun map(responseReader: ResponseReader): Item2 = Item2.invoke(responseReader)
}
