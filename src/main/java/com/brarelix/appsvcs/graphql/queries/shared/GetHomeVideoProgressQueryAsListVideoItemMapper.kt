/*
 * Builds a GetHomeVideoProgressQuery.AsListVideoItem from the response reader given to map, by
 * delegating every step to that type's invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetHomeVideoProgressQueryAsListVideoItemMapper : ResponseFieldMapper<GetHomeVideoProgressQuery.AsListVideoItem> {
    override fun map(responseReader: ResponseReader): GetHomeVideoProgressQuery.AsListVideoItem =
            GetHomeVideoProgressQuery.AsListVideoItem.invoke(responseReader)
}
