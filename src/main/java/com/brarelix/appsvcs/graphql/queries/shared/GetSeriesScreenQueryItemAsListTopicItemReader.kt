/*
 * A stateless singleton function turning a ResponseReader into an AsListTopicItem by calling
 * AsListTopicItem.invoke with it.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object GetSeriesScreenQueryItemAsListTopicItemReader: (ResponseReader) -> GetSeriesScreenQuery.AsListTopicItem {
  override fun invoke(reader: ResponseReader): GetSeriesScreenQuery.AsListTopicItem =
      GetSeriesScreenQuery.AsListTopicItem.invoke(reader)
}
