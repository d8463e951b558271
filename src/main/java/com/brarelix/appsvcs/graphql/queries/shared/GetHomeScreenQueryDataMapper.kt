/*
 * Adapts GetHomeScreenQuery.Data parsing to Apollo's ResponseFieldMapper interface.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetHomeScreenQueryDataMapper : ResponseFieldMapper<GetHomeScreenQuery.Data> {

    override fun map(reader: ResponseReader) : GetHomeScreenQuery.Data {
        // All parsing is delegated to the Data constructor; this mapper adds no logic of its own.
        return GetHomeScreenQuery.Data(reader)
    }
}
