/*
 * Function-typed twin of GetMovieScreenQueryAsLocationsMapper, for callers that take a plain
 * (ResponseReader) -> AsLocations function instead of a mapper.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetMovieScreenQuery.AsLocations
import com.apollographql.apollo.api.internal.ResponseReader

object GetMovieScreenQueryAsLocationsReader : Function1<ResponseReader, AsLocations> {
    override fun invoke(reader: ResponseReader): AsLocations = AsLocations.invoke(reader)
}
