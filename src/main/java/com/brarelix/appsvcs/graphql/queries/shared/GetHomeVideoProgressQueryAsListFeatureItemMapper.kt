/*
 * Maps a response into GetHomeVideoProgressQuery.AsListFeatureItem by passing the reader to its
 * invoke. The declared result type is nullable.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper

class GetHomeVideoProgressQueryAsListFeatureItemMapper: ResponseFieldMapper<GetHomeVideoProgressQuery.AsListFeatureItem> {
    override fun map(reader: com.apollographql.apollo.api.internal.ResponseReader): GetHomeVideoProgressQuery.AsListFeatureItem? {
        return GetHomeVideoProgressQuery.AsListFeatureItem.invoke(reader)
    }

}
