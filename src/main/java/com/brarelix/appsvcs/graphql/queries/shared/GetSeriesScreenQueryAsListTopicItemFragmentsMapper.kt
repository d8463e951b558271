/*
 * Reads AsListTopicItem.Fragments by forwarding the reader to Fragments.invoke; the nullable
 * declared type means callers must null-check the returned value.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesScreenQueryAsListTopicItemFragmentsMapper : ResponseFieldMapper<GetSeriesScreenQuery.AsListTopicItem.Fragments?> {
    override fun map(reader: ResponseReader): GetSeriesScreenQuery.AsListTopicItem.Fragments? {
        return GetSeriesScreenQuery.AsListTopicItem.Fragments.invoke(reader)
    }
}
