/*
 * Builds GetMovieScreenQuery.AsListFeatureItem1 from the reader through its invoke; typed as Any,
 * so callers must cast the result.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetMovieScreenQueryAsListFeatureItem1Mapper : ResponseFieldMapper<Any> {
    override fun map(responseReader: ResponseReader): Any {
        return GetMovieScreenQuery.AsListFeatureItem1.invoke(responseReader)
    }
}
