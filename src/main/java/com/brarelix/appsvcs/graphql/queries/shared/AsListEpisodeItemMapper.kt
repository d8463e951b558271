/*
 * Adapts AsListEpisodeItem.invoke to the ResponseFieldMapper interface, so map turns the supplied
 * ResponseReader into an AsListEpisodeItem without any extra processing.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper

class AsListEpisodeItemMapper: ResponseFieldMapper<GetHomeVideoProgressQuery.AsListEpisodeItem> {
    override fun map(reader: com.apollographql.apollo.api.internal.ResponseReader): GetHomeVideoProgressQuery.AsListEpisodeItem? {
        return GetHomeVideoProgressQuery.AsListEpisodeItem.invoke(reader)
    }

}
