/*
 * Function object that passes a ResponseReader to the companion invoke of
 * GetHomeScreenQuery.AsMovie and returns its result.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object Item2AsMovieReader : (ResponseReader) -> GetHomeScreenQuery.AsMovie {
  override fun invoke(reader: ResponseReader): GetHomeScreenQuery.AsMovie =
      GetHomeScreenQuery.AsMovie.invoke(reader)
}
