/*
 * Wraps GetSeasonQuery.AsListMovieItem.invoke as an Apollo ResponseFieldMapper; map passes the
 * given reader straight through and returns the parsed movie item.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeasonQueryAsListMovieItemMapper : ResponseFieldMapper<GetSeasonQuery.AsListMovieItem> {
  override fun map(responseReader: ResponseReader): GetSeasonQuery.AsListMovieItem =
      GetSeasonQuery.AsListMovieItem.invoke(responseReader)
}
