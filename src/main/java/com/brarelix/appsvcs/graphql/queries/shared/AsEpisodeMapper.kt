/*
 * Lets Apollo map a response object into GetHomeVideoProgressQuery.AsEpisode by forwarding the
 * ResponseReader to AsEpisode.invoke and returning its result unchanged.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper

class AsEpisodeMapper: ResponseFieldMapper<GetHomeVideoProgressQuery.AsEpisode> {
    override fun map(reader: com.apollographql.apollo.api.internal.ResponseReader): GetHomeVideoProgressQuery.AsEpisode? {
        return GetHomeVideoProgressQuery.AsEpisode.invoke(reader)
    }

}
