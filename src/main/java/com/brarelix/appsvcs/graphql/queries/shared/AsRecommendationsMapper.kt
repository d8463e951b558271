/*
 * Exposes GetHomeVideoProgressQuery.AsRecommendations.invoke as an Apollo ResponseFieldMapper, the
 * interface Apollo calls with a ResponseReader to build one model object.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsRecommendationsMapper : ResponseFieldMapper<GetHomeVideoProgressQuery.AsRecommendations> {
    override fun map(responseReader: ResponseReader): GetHomeVideoProgressQuery.AsRecommendations =
            GetHomeVideoProgressQuery.AsRecommendations.invoke(responseReader)
}
