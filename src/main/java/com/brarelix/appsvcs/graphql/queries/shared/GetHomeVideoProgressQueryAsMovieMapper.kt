/*
 * Maps a response reader to GetHomeVideoProgressQuery.AsMovie by calling AsMovie.invoke; it keeps
 * nothing between calls.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetHomeVideoProgressQueryAsMovieMapper : ResponseFieldMapper<GetHomeVideoProgressQuery.AsMovie> {
    override fun map(responseReader: ResponseReader): GetHomeVideoProgressQuery.AsMovie =
            GetHomeVideoProgressQuery.AsMovie.invoke(responseReader)
}
