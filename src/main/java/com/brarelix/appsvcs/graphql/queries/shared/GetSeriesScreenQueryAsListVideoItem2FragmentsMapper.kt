/*
 * Reads AsListVideoItem2.Fragments by forwarding the reader to Fragments.invoke; the nullable
 * declared type means callers must null-check the returned value.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesScreenQueryAsListVideoItem2FragmentsMapper : ResponseFieldMapper<GetSeriesScreenQuery.AsListVideoItem2.Fragments?> {
    override fun map(reader: ResponseReader): GetSeriesScreenQuery.AsListVideoItem2.Fragments? {
        return GetSeriesScreenQuery.AsListVideoItem2.Fragments.invoke(reader)
    }
}
