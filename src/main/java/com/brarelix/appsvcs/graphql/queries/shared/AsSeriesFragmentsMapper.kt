/*
 * A Apollo field mapper that builds GetHomeScreenQuery.AsSeries.Fragments from the reader via its
 * invoke, returning it as Any.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsSeriesFragmentsMapper : ResponseFieldMapper<Any> {
  override fun map(responseReader: ResponseReader): Any =
      GetHomeScreenQuery.AsSeries.Fragments.invoke(responseReader)
}
