/*
 * Maps a response reader to the Fragments holder of AsEpisode, returned as Any to fit Apollo's
 * ResponseFieldMapper contract, so callers cast the result.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetHomeScreenQuery.AsEpisode
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class EpisodeFragmentsMapper : ResponseFieldMapper<Any> {
    override fun map(responseReader: ResponseReader): Any {
        return AsEpisode.Fragments.invoke(responseReader)
    }
}
