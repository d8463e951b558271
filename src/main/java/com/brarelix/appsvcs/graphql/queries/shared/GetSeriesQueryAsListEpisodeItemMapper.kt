/*
 * Wraps GetSeriesQuery.AsListEpisodeItem.invoke as an Apollo ResponseFieldMapper; map forwards the
 * given reader and returns the parsed episode item with no extra work.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesQueryAsListEpisodeItemMapper : ResponseFieldMapper<GetSeriesQuery.AsListEpisodeItem> {
  override fun map(responseReader: ResponseReader): GetSeriesQuery.AsListEpisodeItem =
      GetSeriesQuery.AsListEpisodeItem.invoke(responseReader)
}
