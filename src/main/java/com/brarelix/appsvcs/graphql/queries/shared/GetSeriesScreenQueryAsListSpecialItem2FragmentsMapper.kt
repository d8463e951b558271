/*
 * Reads AsListSpecialItem2.Fragments by forwarding the reader to Fragments.invoke; its declared
 * type is nullable, so callers must null-check even though it only forwards that result.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesScreenQueryAsListSpecialItem2FragmentsMapper : ResponseFieldMapper<GetSeriesScreenQuery.AsListSpecialItem2.Fragments?> {
    override fun map(reader: ResponseReader): GetSeriesScreenQuery.AsListSpecialItem2.Fragments? {
        return GetSeriesScreenQuery.AsListSpecialItem2.Fragments.invoke(reader)
    }
}
