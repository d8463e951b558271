/*
 * Builds an AsLocations by forwarding the reader to AsLocations.invoke; the declared return type
 * is nullable, so callers must check for null.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesScreenQueryAsLocationsMapper : ResponseFieldMapper<GetSeriesScreenQuery.AsLocations?> {
    override fun map(reader: ResponseReader): GetSeriesScreenQuery.AsLocations? {
        return GetSeriesScreenQuery.AsLocations.invoke(reader)
    }
}
