/*
 * Reads AsListVideoItem.Fragments by forwarding the reader to Fragments.invoke; the nullable
 * declared type means callers must null-check the returned value.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesScreenQueryAsListVideoItemFragmentsMapper : ResponseFieldMapper<GetSeriesScreenQuery.AsListVideoItem.Fragments?> {
    override fun map(reader: ResponseReader): GetSeriesScreenQuery.AsListVideoItem.Fragments? {
        return GetSeriesScreenQuery.AsListVideoItem.Fragments.invoke(reader)
    }
}
