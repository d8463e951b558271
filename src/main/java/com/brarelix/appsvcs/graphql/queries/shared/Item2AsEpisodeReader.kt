/*
 * Function object that passes a ResponseReader to the companion invoke of
 * GetHomeScreenQuery.AsEpisode and returns its result.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object Item2AsEpisodeReader : (ResponseReader) -> GetHomeScreenQuery.AsEpisode {
  override fun invoke(reader: ResponseReader): GetHomeScreenQuery.AsEpisode =
      GetHomeScreenQuery.AsEpisode.invoke(reader)
}
