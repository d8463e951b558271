/*
 * Reads Item4.Fragments by passing the reader to Item4.Fragments.invoke; the mapper is typed
 * concretely and non-null, so no cast is needed.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.Item4
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesScreenQueryItem4FragmentsMapper : ResponseFieldMapper<Item4.Fragments> {
  override fun map(responseReader: ResponseReader): Item4.Fragments =
      Item4.Fragments.invoke(responseReader)
}
