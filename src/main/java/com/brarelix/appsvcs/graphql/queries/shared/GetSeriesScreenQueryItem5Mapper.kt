/*
 * Adapts Item5 to Apollo's ResponseFieldMapper interface: map passes the reader unchanged to
 * Item5.invoke and returns whatever that builds.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.Item5
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesScreenQueryItem5Mapper : ResponseFieldMapper<Item5> {
  override fun map(responseReader: ResponseReader): Item5 = Item5.invoke(responseReader)
}
