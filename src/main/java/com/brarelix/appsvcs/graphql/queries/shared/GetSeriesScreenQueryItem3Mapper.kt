/*
 * Builds an Item3 by passing the reader to Item3.invoke, exposing the concrete non-null type to
 * callers.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.Item3
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesScreenQueryItem3Mapper : ResponseFieldMapper<Item3> {
  override fun map(responseReader: ResponseReader): Item3 = Item3.invoke(responseReader)
}
