/*
 * Builds an AsListTopicItem1 by forwarding the reader to its invoke; the result is declared
 * nullable, so callers must handle null.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesScreenQueryAsListTopicItem1Mapper : ResponseFieldMapper<GetSeriesScreenQuery.AsListTopicItem1?> {
    override fun map(reader: ResponseReader): GetSeriesScreenQuery.AsListTopicItem1? {
        return GetSeriesScreenQuery.AsListTopicItem1.invoke(reader)
    }
}
