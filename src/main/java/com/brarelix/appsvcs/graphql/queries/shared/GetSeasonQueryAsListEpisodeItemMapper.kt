/*
 * Parses GetSeasonQuery.AsListEpisodeItem by passing the ResponseReader to
 * AsListEpisodeItem.invoke and returning its value unchanged.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeasonQueryAsListEpisodeItemMapper : ResponseFieldMapper<GetSeasonQuery.AsListEpisodeItem> {
  override fun map(responseReader: ResponseReader): GetSeasonQuery.AsListEpisodeItem =
      GetSeasonQuery.AsListEpisodeItem.invoke(responseReader)
}
