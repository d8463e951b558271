/*
 * Builds GetMovieScreenQuery.AsListSeriesItem through its invoke but returns Any, unlike its typed
 * Fragments mapper, so callers must cast.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetMovieScreenQueryAsListSeriesItemMapper : ResponseFieldMapper<Any> {
    override fun map(responseReader: ResponseReader): Any {
        return GetMovieScreenQuery.AsListSeriesItem.invoke(responseReader)
    }
}
