/*
 * Reads Item3.Fragments by passing the reader to Item3.Fragments.invoke; the mapper is typed
 * concretely and non-null, so no cast is needed.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.Item3
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesScreenQueryItem3FragmentsMapper : ResponseFieldMapper<Item3.Fragments> {
  override fun map(responseReader: ResponseReader): Item3.Fragments = Item3.Fragments.invoke(responseReader)
}
