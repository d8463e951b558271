/*
 * A Apollo field mapper that reads GetHomeScreenQuery.AsSpecial.Fragments through its invoke and
 * returns the result typed only as Any.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsSpecialFragmentsMapper : ResponseFieldMapper<Any> {
  override fun map(responseReader: ResponseReader): Any =
      GetHomeScreenQuery.AsSpecial.Fragments.invoke(responseReader)
}
