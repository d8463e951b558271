/*
 * Builds AsFeatureHubPriorityTile.Fragments from a response reader through Apollo's
 * ResponseFieldMapper interface; because the declared type is Any, callers must cast the returned
 * object.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetHomeScreenQuery.AsFeatureHubPriorityTile
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class FeatureHubPriorityTileFragmentsMapper: ResponseFieldMapper<Any> {

    override fun map(responseReader: ResponseReader): Any {
        return AsFeatureHubPriorityTile.Fragments.invoke(responseReader)
    }
}
