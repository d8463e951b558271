/*
 * Adapts GetMovieScreenQuery.Item4 to ResponseFieldMapper by forwarding map to the companion
 * invoke with the same reader, keeping no state.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object Item4Mapper : ResponseFieldMapper<GetMovieScreenQuery.Item4> {
  override fun map(responseReader: ResponseReader): GetMovieScreenQuery.Item4 =
      GetMovieScreenQuery.Item4.invoke(responseReader)
}
