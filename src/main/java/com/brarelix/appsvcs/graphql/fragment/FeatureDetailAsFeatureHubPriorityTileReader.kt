/*
 * Wraps the AsFeatureHubPriorityTile parse of ListFeatureItem as a Function1 value, passing the
 * ResponseReader unchanged to that type's own invoke.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object FeatureDetailAsFeatureHubPriorityTileReader :
        Function1<ResponseReader, ListFeatureItem.AsFeatureHubPriorityTile> {
    override fun invoke(reader: ResponseReader): ListFeatureItem.AsFeatureHubPriorityTile {
        return ListFeatureItem.AsFeatureHubPriorityTile.invoke(reader)
    }
}
