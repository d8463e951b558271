/*
 * Reads Item2.Fragments by passing the reader to Item2.Fragments.invoke; the mapper is typed
 * concretely and non-null, so no cast is needed.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.Item2
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesScreenQueryItem2FragmentsMapper : ResponseFieldMapper<Item2.Fragments> {
  override fun map(responseReader: ResponseReader): Item2.Fragments = Item2.Fragments.invoke(responseReader)
}
