/*
 * Implements ResponseFieldMapper for the Fragments holder of AsEpisode, handing the reader to
 * Fragments.invoke so the fragment data is read from the current object.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper

class AsEpisodeFragmentsMapper: ResponseFieldMapper<GetHomeVideoProgressQuery.AsEpisode.Fragments> {
    override fun map(reader: com.apollographql.apollo.api.internal.ResponseReader): GetHomeVideoProgressQuery.AsEpisode.Fragments? {
        return GetHomeVideoProgressQuery.AsEpisode.Fragments.invoke(reader)
    }

}
