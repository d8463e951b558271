/*
 * Builds an AsListTopicItem by forwarding the reader to its invoke; declared nullable, so callers
 * must handle null.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesScreenQueryAsListTopicItemMapper : ResponseFieldMapper<GetSeriesScreenQuery.AsListTopicItem?> {
    override fun map(reader: ResponseReader): GetSeriesScreenQuery.AsListTopicItem? {
        return GetSeriesScreenQuery.AsListTopicItem.invoke(reader)
    }
}
