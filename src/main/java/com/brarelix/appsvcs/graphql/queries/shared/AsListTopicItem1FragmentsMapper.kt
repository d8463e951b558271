/*
 * A Apollo field mapper that hands each ResponseReader to
 * GetHomeScreenQuery.AsListTopicItem1.Fragments.invoke and returns the result typed only as Any.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsListTopicItem1FragmentsMapper : ResponseFieldMapper<Any> {
  override fun map(responseReader: ResponseReader): Any =
      GetHomeScreenQuery.AsListTopicItem1.Fragments.invoke(responseReader)
}
