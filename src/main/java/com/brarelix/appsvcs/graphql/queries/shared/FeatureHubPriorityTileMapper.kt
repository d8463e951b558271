/*
 * Delegates Apollo field mapping to AsFeatureHubPriorityTile.invoke, passing the whole reader
 * through and returning the built object typed as Any for the caller to cast.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetHomeScreenQuery.AsFeatureHubPriorityTile
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class FeatureHubPriorityTileMapper : ResponseFieldMapper<Any> {
    override fun map(responseReader: ResponseReader): Any {
        return AsFeatureHubPriorityTile.invoke(responseReader)
    }
}
