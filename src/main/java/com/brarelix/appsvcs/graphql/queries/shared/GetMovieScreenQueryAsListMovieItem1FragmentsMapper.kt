/*
 * Reads the Fragments of a GetMovieScreenQuery AsListMovieItem1 via Fragments.invoke; the result
 * is typed Any, so callers must cast it.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetMovieScreenQueryAsListMovieItem1FragmentsMapper : ResponseFieldMapper<Any> {
    override fun map(responseReader: ResponseReader): Any {
        return GetMovieScreenQuery.AsListMovieItem1.Fragments.invoke(responseReader)
    }
}
