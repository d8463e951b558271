/*
 * Builds an AsListVideoItem by forwarding the reader to its invoke; declared nullable, so callers
 * must handle null.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesScreenQueryAsListVideoItemMapper : ResponseFieldMapper<GetSeriesScreenQuery.AsListVideoItem?> {
    override fun map(reader: ResponseReader): GetSeriesScreenQuery.AsListVideoItem? {
        return GetSeriesScreenQuery.AsListVideoItem.invoke(reader)
    }
}
