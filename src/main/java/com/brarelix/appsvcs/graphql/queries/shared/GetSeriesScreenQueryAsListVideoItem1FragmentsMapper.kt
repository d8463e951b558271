/*
 * Reads AsListVideoItem1.Fragments by forwarding the reader to Fragments.invoke; the nullable
 * declared type means callers must null-check the returned value.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesScreenQueryAsListVideoItem1FragmentsMapper : ResponseFieldMapper<GetSeriesScreenQuery.AsListVideoItem1.Fragments?> {
    override fun map(reader: ResponseReader): GetSeriesScreenQuery.AsListVideoItem1.Fragments? {
        return GetSeriesScreenQuery.AsListVideoItem1.Fragments.invoke(reader)
    }
}
