/*
 * Builds GetHomeVideoProgressQuery.AsLocations from a response reader by delegating to
 * AsLocations.invoke; the mapper adds no checks, defaults or state.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetHomeVideoProgressQueryAsLocationsMapper : ResponseFieldMapper<GetHomeVideoProgressQuery.AsLocations> {
    override fun map(responseReader: ResponseReader): GetHomeVideoProgressQuery.AsLocations =
            GetHomeVideoProgressQuery.AsLocations.invoke(responseReader)
}
