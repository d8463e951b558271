/*
 * ResponseFieldMapper that delegates to AsEpisode.invoke and returns the built AsEpisode as Any;
 * callers must cast it back.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetHomeScreenQuery.AsEpisode
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class EpisodeMapper : ResponseFieldMapper<Any> {

    override fun map(responseReader: ResponseReader): Any {
        return AsEpisode.invoke(responseReader)
    }
}
