/*
 * Exposes Doc2 parsing as a ResponseFieldMapper; map forwards the ResponseReader to Doc2.invoke
 * and returns its nullable result unchanged, adding no logic.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesQuery.Doc2
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesQueryDoc2Mapper : ResponseFieldMapper<Doc2?> {
  override fun map(responseReader: ResponseReader): Doc2? = Doc2.invoke(responseReader)
}
