/*
 * A stateless singleton function turning a ResponseReader into an AsListVideoItem by calling
 * AsListVideoItem.invoke with it.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object GetSeriesScreenQueryItemAsListVideoItemReader: (ResponseReader) -> GetSeriesScreenQuery.AsListVideoItem {
  override fun invoke(reader: ResponseReader): GetSeriesScreenQuery.AsListVideoItem =
      GetSeriesScreenQuery.AsListVideoItem.invoke(reader)
}
