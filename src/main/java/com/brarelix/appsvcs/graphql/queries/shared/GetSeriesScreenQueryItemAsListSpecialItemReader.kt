/*
 * A stateless singleton function turning a ResponseReader into an AsListSpecialItem by calling
 * AsListSpecialItem.invoke with it unchanged.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object GetSeriesScreenQueryItemAsListSpecialItemReader: (ResponseReader) -> GetSeriesScreenQuery.AsListSpecialItem {
  override fun invoke(reader: ResponseReader): GetSeriesScreenQuery.AsListSpecialItem =
      GetSeriesScreenQuery.AsListSpecialItem.invoke(reader)
}
