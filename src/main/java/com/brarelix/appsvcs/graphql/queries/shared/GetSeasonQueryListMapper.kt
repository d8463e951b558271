/*
 * Forwards the reader to GetSeasonQuery.List.invoke; the mapper is typed Any?, so callers receive
 * the parsed list without its static type.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeasonQueryListMapper : ResponseFieldMapper<Any?> {
  override fun map(responseReader: ResponseReader): Any? = GetSeasonQuery.List.invoke(responseReader)
}
