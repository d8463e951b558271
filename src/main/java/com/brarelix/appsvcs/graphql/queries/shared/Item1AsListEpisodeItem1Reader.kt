/*
 * Builds GetSeriesScreenQuery.AsListEpisodeItem1 from a ResponseReader by delegating directly to
 * that type's own invoke function.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object Item1AsListEpisodeItem1Reader: (ResponseReader) -> GetSeriesScreenQuery.AsListEpisodeItem1
    {
  override fun invoke(reader: ResponseReader): GetSeriesScreenQuery.AsListEpisodeItem1 =
      GetSeriesScreenQuery.AsListEpisodeItem1.invoke(reader)
}
