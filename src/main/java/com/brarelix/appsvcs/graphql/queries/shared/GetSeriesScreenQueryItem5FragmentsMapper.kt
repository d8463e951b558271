/*
 * Adapts Item5.Fragments to Apollo's ResponseFieldMapper interface: map passes the reader
 * unchanged to Item5.Fragments.invoke and returns the value it builds.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.Item5
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesScreenQueryItem5FragmentsMapper : ResponseFieldMapper<Item5.Fragments> {
  override fun map(responseReader: ResponseReader): Item5.Fragments =
      Item5.Fragments.invoke(responseReader)
}
