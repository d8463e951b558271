/*
 * A Apollo field mapper that reads GetHomeScreenQuery.AsMovie.Fragments through its invoke and
 * returns the result as Any.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsMovieFragmentsMapper : ResponseFieldMapper<Any> {
  override fun map(responseReader: ResponseReader): Any =
      GetHomeScreenQuery.AsMovie.Fragments.invoke(responseReader)
}
