/*
 * Function object that reads the GetSeasonQuery.AsListEpisodeItem variant from a response reader
 * by calling AsListEpisodeItem.invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object ItemAsListEpisodeItemReader : ((ResponseReader) -> GetSeasonQuery.AsListEpisodeItem) {
  override operator fun invoke(reader: ResponseReader): GetSeasonQuery.AsListEpisodeItem =
      GetSeasonQuery.AsListEpisodeItem.invoke(reader)
}
