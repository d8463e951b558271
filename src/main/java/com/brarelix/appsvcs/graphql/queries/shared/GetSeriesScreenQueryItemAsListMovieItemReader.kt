/*
 * A stateless singleton function turning a ResponseReader into an AsListMovieItem by calling
 * AsListMovieItem.invoke with it.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object GetSeriesScreenQueryItemAsListMovieItemReader: (ResponseReader) -> GetSeriesScreenQuery.AsListMovieItem {
  override fun invoke(reader: ResponseReader): GetSeriesScreenQuery.AsListMovieItem =
      GetSeriesScreenQuery.AsListMovieItem.invoke(reader)
}
