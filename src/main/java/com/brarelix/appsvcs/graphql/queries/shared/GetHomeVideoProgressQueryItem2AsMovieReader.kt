/*
 * Passes a ResponseReader to the GetHomeVideoProgressQuery.AsMovie call and returns the result, as
 * a function value internal to this module.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object GetHomeVideoProgressQueryItem2AsMovieReader : Function1<ResponseReader, GetHomeVideoProgressQuery.AsMovie> {
    override fun invoke(reader: ResponseReader): GetHomeVideoProgressQuery.AsMovie = GetHomeVideoProgressQuery.AsMovie(reader)
}
