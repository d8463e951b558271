/*
 * A stateless singleton function turning a ResponseReader into an AsListSeriesItem by calling
 * AsListSeriesItem.invoke with it.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object GetSeriesScreenQueryItemAsListSeriesItemReader: (ResponseReader) -> GetSeriesScreenQuery.AsListSeriesItem {
  override fun invoke(reader: ResponseReader): GetSeriesScreenQuery.AsListSeriesItem =
      GetSeriesScreenQuery.AsListSeriesItem.invoke(reader)
}
