/*
 * Adapts GetMovieScreenQuery.Item3 to ResponseFieldMapper by forwarding map to the companion
 * invoke with the same reader, keeping no state.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object Item3Mapper : ResponseFieldMapper<GetMovieScreenQuery.Item3> {
  override fun map(responseReader: ResponseReader): GetMovieScreenQuery.Item3 =
      GetMovieScreenQuery.Item3.invoke(responseReader)
}
