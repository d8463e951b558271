/*
 * Wraps GetSeriesQuery.AsListMovieItem.invoke as an Apollo ResponseFieldMapper; map forwards the
 * given reader and returns the parsed movie item with no extra work.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesQueryAsListMovieItemMapper : ResponseFieldMapper<GetSeriesQuery.AsListMovieItem> {
  override fun map(responseReader: ResponseReader): GetSeriesQuery.AsListMovieItem =
      GetSeriesQuery.AsListMovieItem.invoke(responseReader)
}
