/*
 * Exposes Item parsing as a ResponseFieldMapper; map forwards the ResponseReader to Item.invoke
 * and returns its nullable result unchanged, adding no logic.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesQuery.Item
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesQueryItemMapper : ResponseFieldMapper<Item?> {
  override fun map(responseReader: ResponseReader): Item? = Item.invoke(responseReader)
}
