/*
 * Implements Apollo's ResponseFieldMapper for GetSeriesScreenQuery.AsListTopicItem2.Fragments by
 * handing the reader to its invoke; an instance holds no state between calls.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsListTopicItem2FragmentsMapper : ResponseFieldMapper<GetSeriesScreenQuery.AsListTopicItem2.Fragments?> {
    override fun map(reader: ResponseReader): GetSeriesScreenQuery.AsListTopicItem2.Fragments? {
        return GetSeriesScreenQuery.AsListTopicItem2.Fragments.invoke(reader)
    }
}
