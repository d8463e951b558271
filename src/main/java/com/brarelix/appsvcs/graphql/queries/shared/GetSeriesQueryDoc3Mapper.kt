/*
 * Exposes Doc3 parsing as a ResponseFieldMapper; map forwards the ResponseReader to Doc3.invoke
 * and returns its nullable result unchanged, adding no logic.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesQuery.Doc3
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesQueryDoc3Mapper : ResponseFieldMapper<Doc3?> {
  override fun map(responseReader: ResponseReader): Doc3? = Doc3.invoke(responseReader)
}
