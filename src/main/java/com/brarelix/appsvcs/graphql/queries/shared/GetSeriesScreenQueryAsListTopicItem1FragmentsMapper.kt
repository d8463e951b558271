/*
 * Reads AsListTopicItem1.Fragments by forwarding the reader to Fragments.invoke; the nullable
 * declared type means callers must null-check the returned value.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesScreenQueryAsListTopicItem1FragmentsMapper : ResponseFieldMapper<GetSeriesScreenQuery.AsListTopicItem1.Fragments?> {
    override fun map(reader: ResponseReader): GetSeriesScreenQuery.AsListTopicItem1.Fragments? {
        return GetSeriesScreenQuery.AsListTopicItem1.Fragments.invoke(reader)
    }
}
