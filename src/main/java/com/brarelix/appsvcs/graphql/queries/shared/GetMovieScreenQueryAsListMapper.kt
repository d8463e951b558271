/*
 * Builds GetMovieScreenQuery.AsList through AsList.invoke, returned as Any, so callers must cast
 * it.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetMovieScreenQueryAsListMapper : ResponseFieldMapper<Any> {
    override fun map(responseReader: ResponseReader): Any {
        return GetMovieScreenQuery.AsList.invoke(responseReader)
    }
}
