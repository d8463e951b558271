/*
 * A Apollo field mapper that reads GetHomeScreenQuery.AsListTopicItem.Fragments by delegating to
 * its invoke, widening the returned value to Any.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsListTopicItemFragmentsMapper : ResponseFieldMapper<Any> {
  override fun map(responseReader: ResponseReader): Any =
      GetHomeScreenQuery.AsListTopicItem.Fragments.invoke(responseReader)
}
