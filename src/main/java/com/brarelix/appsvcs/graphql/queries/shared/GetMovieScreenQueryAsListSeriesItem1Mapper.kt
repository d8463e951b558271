/*
 * Maps a response reader to GetMovieScreenQuery.AsListSeriesItem1 via its invoke and returns that
 * exact type, so callers need no cast.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetMovieScreenQueryAsListSeriesItem1Mapper : ResponseFieldMapper<GetMovieScreenQuery.AsListSeriesItem1> {
  override fun map(responseReader: ResponseReader): GetMovieScreenQuery.AsListSeriesItem1 =
      GetMovieScreenQuery.AsListSeriesItem1.invoke(responseReader)
}
