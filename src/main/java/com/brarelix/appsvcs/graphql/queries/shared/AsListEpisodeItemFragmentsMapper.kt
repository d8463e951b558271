/*
 * Gives Apollo a ResponseFieldMapper for the Fragments holder of AsListEpisodeItem; map hands the
 * reader to Fragments.invoke and returns the fragments it builds.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper

class AsListEpisodeItemFragmentsMapper: ResponseFieldMapper<GetHomeVideoProgressQuery.AsListEpisodeItem.Fragments> {
    override fun map(reader: com.apollographql.apollo.api.internal.ResponseReader): GetHomeVideoProgressQuery.AsListEpisodeItem.Fragments? {
        return GetHomeVideoProgressQuery.AsListEpisodeItem.Fragments.invoke(reader)
    }

}
