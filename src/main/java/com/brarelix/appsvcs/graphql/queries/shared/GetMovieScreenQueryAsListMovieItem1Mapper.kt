/*
 * Builds GetMovieScreenQuery.AsListMovieItem1 from the reader through its invoke, declared as Any,
 * so typed use needs a cast.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetMovieScreenQueryAsListMovieItem1Mapper : ResponseFieldMapper<Any> {
    override fun map(responseReader: ResponseReader): Any {
        return GetMovieScreenQuery.AsListMovieItem1.invoke(responseReader)
    }
}
