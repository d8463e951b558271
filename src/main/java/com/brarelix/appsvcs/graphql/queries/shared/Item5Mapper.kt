/*
 * Adapts GetMovieScreenQuery.Item5 to ResponseFieldMapper by forwarding map to the companion
 * invoke with the same reader, keeping no state.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object Item5Mapper : ResponseFieldMapper<GetMovieScreenQuery.Item5> {
  override fun map(responseReader: ResponseReader): GetMovieScreenQuery.Item5 =
      GetMovieScreenQuery.Item5.invoke(responseReader)
}
