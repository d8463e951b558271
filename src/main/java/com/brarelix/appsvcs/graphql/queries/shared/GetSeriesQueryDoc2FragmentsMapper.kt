/*
 * Adapts Doc2.Fragments parsing to the ResponseFieldMapper interface by handing the ResponseReader
 * to Doc2.Fragments.invoke, for callers that need a mapper object.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesQuery.Doc2
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesQueryDoc2FragmentsMapper : ResponseFieldMapper<Doc2.Fragments?> {
  override
      fun map(responseReader: ResponseReader): Doc2.Fragments? =
      Doc2.Fragments.invoke(responseReader)
}
