/*
 * A Apollo field mapper that builds GetHomeScreenQuery.AsListVideoItem.Fragments from the reader
 * via its invoke, widening the result to Any.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsListVideoItemFragmentsMapper : ResponseFieldMapper<Any> {
  override fun map(responseReader: ResponseReader): Any =
      GetHomeScreenQuery.AsListVideoItem.Fragments.invoke(responseReader)
}
