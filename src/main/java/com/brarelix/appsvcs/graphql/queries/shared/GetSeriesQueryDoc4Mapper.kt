/*
 * Exposes Doc4 parsing as a ResponseFieldMapper; map forwards the ResponseReader to Doc4.invoke
 * and returns its nullable result unchanged, adding no logic.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesQuery.Doc4
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesQueryDoc4Mapper : ResponseFieldMapper<Doc4?> {
  override fun map(responseReader: ResponseReader): Doc4? = Doc4.invoke(responseReader)
}
