/*
 * Builds an AsRecommendations by forwarding the reader to AsRecommendations.invoke; the declared
 * return type is nullable, so callers must check for null.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesScreenQueryAsRecommendationsMapper : ResponseFieldMapper<GetSeriesScreenQuery.AsRecommendations?> {
    override fun map(reader: ResponseReader): GetSeriesScreenQuery.AsRecommendations? {
        return GetSeriesScreenQuery.AsRecommendations.invoke(reader)
    }
}
