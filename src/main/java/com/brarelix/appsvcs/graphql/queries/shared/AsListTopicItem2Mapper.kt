/*
 * Gives Apollo a ResponseFieldMapper that builds GetSeriesScreenQuery.AsListTopicItem2 from a
 * ResponseReader through its invoke, keeping no state between calls.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsListTopicItem2Mapper : ResponseFieldMapper<GetSeriesScreenQuery.AsListTopicItem2?> {
    override fun map(reader: ResponseReader): GetSeriesScreenQuery.AsListTopicItem2? {
        return GetSeriesScreenQuery.AsListTopicItem2.invoke(reader)
    }
}
