/*
 * Builds GetMovieScreenQuery.AsListEpisodeItem1 through its invoke but declares Any as the result,
 * so typed use needs a cast.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetMovieScreenQueryAsListEpisodeItem1Mapper : ResponseFieldMapper<Any> {
    override fun map(responseReader: ResponseReader): Any {
        return GetMovieScreenQuery.AsListEpisodeItem1.invoke(responseReader)
    }
}
