/*
 * Maps a ResponseReader to GetMovieScreenQuery.AsFeaturePriority through a direct
 * AsFeaturePriority(responseReader) call; nothing is caught, so parse failures propagate out of
 * map.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetMovieScreenQueryFeaturePriorityMapper : ResponseFieldMapper<GetMovieScreenQuery.AsFeaturePriority> {
  override fun map(responseReader: ResponseReader): GetMovieScreenQuery.AsFeaturePriority =
      GetMovieScreenQuery.AsFeaturePriority(responseReader)
}
