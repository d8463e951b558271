/*
 * Mapper form of AsLocations parsing; GetMovieScreenQueryAsLocationsReader calls the same
 * AsLocations.invoke, so changes to that parser affect both.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetMovieScreenQueryAsLocationsMapper : ResponseFieldMapper<GetMovieScreenQuery.AsLocations> {
  override fun map(responseReader: ResponseReader): GetMovieScreenQuery.AsLocations =
      GetMovieScreenQuery.AsLocations.invoke(responseReader)
}
