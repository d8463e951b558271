/*
 * A stateless singleton function turning a ResponseReader into an AsListEpisodeItem by calling
 * AsListEpisodeItem.invoke with it unchanged.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object GetSeriesScreenQueryItemAsListEpisodeItemReader: (ResponseReader) -> GetSeriesScreenQuery.AsListEpisodeItem {
  override fun invoke(reader: ResponseReader): GetSeriesScreenQuery.AsListEpisodeItem =
      GetSeriesScreenQuery.AsListEpisodeItem.invoke(reader)
}
