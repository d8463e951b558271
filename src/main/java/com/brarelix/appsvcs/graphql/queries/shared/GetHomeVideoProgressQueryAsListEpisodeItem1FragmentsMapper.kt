/*
 * Adapts Apollo's ResponseFieldMapper to AsListEpisodeItem1.Fragments: map declares a nullable
 * result and returns whatever Fragments.invoke produces from the same reader.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper

class GetHomeVideoProgressQueryAsListEpisodeItem1FragmentsMapper: ResponseFieldMapper<GetHomeVideoProgressQuery.AsListEpisodeItem1.Fragments> {
    override fun map(reader: com.apollographql.apollo.api.internal.ResponseReader): GetHomeVideoProgressQuery.AsListEpisodeItem1.Fragments? {
        return GetHomeVideoProgressQuery.AsListEpisodeItem1.Fragments.invoke(reader)
    }

}
