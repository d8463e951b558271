/*
 * Builds a LatestEpisode value from a response reader by delegating to the LatestEpisode companion
 * invoke function.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object LatestEpisodeReader : (ResponseReader) -> GetSeriesQuery.LatestEpisode {
  public override fun invoke(reader: ResponseReader): GetSeriesQuery.LatestEpisode =
      GetSeriesQuery.LatestEpisode.invoke(reader)
}
