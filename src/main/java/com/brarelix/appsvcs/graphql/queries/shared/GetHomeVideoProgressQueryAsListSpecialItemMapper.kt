/*
 * Wraps AsListSpecialItem.invoke as a ResponseFieldMapper, so a
 * GetHomeVideoProgressQuery.AsListSpecialItem is read from the reader given to map.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetHomeVideoProgressQueryAsListSpecialItemMapper : ResponseFieldMapper<GetHomeVideoProgressQuery.AsListSpecialItem> {
    override fun map(responseReader: ResponseReader): GetHomeVideoProgressQuery.AsListSpecialItem = GetHomeVideoProgressQuery.AsListSpecialItem.invoke(responseReader)
}
