/*
 * Adapts Item4 to Apollo's ResponseFieldMapper interface: map passes the reader unchanged to
 * Item4.invoke and returns whatever that builds.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.Item4
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesScreenQueryItem4Mapper : ResponseFieldMapper<Item4> {
  override fun map(responseReader: ResponseReader): Item4 = Item4.invoke(responseReader)
}
