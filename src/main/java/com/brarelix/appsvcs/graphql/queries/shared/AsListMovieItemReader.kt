/*
 * Wraps AsListMovieItem.invoke in a singleton Function1 so response parsing can reuse this one
 * instance for movie items.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListMovieItemReader : Function1<ResponseReader, GetHomeVideoProgressQuery.AsListMovieItem> {
  override fun invoke(reader: ResponseReader): GetHomeVideoProgressQuery.AsListMovieItem =
      GetHomeVideoProgressQuery.AsListMovieItem.invoke(reader)
}
