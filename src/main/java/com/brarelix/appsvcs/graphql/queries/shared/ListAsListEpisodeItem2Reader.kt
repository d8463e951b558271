/*
 * Forwards a ResponseReader to AsListEpisodeItem2.invoke and returns its result, as an object
 * usable wherever a (ResponseReader) -> AsListEpisodeItem2 function is needed.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.AsListEpisodeItem2
import com.apollographql.apollo.api.internal.ResponseReader

internal object ListAsListEpisodeItem2Reader : (ResponseReader) -> AsListEpisodeItem2 {
  override fun invoke(reader: ResponseReader): AsListEpisodeItem2 = AsListEpisodeItem2.invoke(reader)
}
