/*
 * Reads the Fragments of a GetMovieScreenQuery AsListEpisodeItem via Fragments.invoke, returning
 * them as Any, so callers must cast.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetMovieScreenQueryAsListEpisodeItemFragmentsMapper : ResponseFieldMapper<Any> {
    override fun map(responseReader: ResponseReader): Any {
        return GetMovieScreenQuery.AsListEpisodeItem.Fragments.invoke(responseReader)
    }
}
