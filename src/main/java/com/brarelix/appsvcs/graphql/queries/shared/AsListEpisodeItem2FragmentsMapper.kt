/*
 * Maps the Fragments holder of AsListEpisodeItem2 from a ResponseReader by delegating to
 * Fragments.invoke, giving Apollo a ResponseFieldMapper for that nested fragment container.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper

class AsListEpisodeItem2FragmentsMapper: ResponseFieldMapper<GetHomeVideoProgressQuery.AsListEpisodeItem2.Fragments> {
    override fun map(reader: com.apollographql.apollo.api.internal.ResponseReader): GetHomeVideoProgressQuery.AsListEpisodeItem2.Fragments? {
        return GetHomeVideoProgressQuery.AsListEpisodeItem2.Fragments.invoke(reader)
    }

}
