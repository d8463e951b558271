/*
 * Builds GetMovieScreenQuery.AsListMovieItem through its invoke; since map returns Any, callers
 * cast to the real type.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetMovieScreenQueryAsListMovieItemMapper : ResponseFieldMapper<Any> {
    override fun map(responseReader: ResponseReader): Any {
        return GetMovieScreenQuery.AsListMovieItem.invoke(responseReader)
    }
}
