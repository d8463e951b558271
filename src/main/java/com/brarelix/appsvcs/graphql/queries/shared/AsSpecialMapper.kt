/*
 * A ResponseFieldMapper that hands each reader to GetHomeScreenQuery.AsSpecial.invoke and exposes
 * the parsed result only as Any.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsSpecialMapper : ResponseFieldMapper<Any> {
  override fun map(responseReader: ResponseReader): Any =
      GetHomeScreenQuery.AsSpecial.invoke(responseReader)
}
