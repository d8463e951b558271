/*
 * Singleton ResponseFieldMapper for GetMovieScreenQuery.Location that forwards the reader to
 * Location.invoke and returns whatever that parser builds.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object GetMovieScreenQueryLocationMapper : ResponseFieldMapper<GetMovieScreenQuery.Location> {
  override fun map(responseReader: ResponseReader): GetMovieScreenQuery.Location =
      GetMovieScreenQuery.Location.invoke(responseReader)
}
