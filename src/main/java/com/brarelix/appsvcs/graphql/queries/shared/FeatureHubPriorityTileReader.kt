/*
 * Exposes FeatureHubPriorityTile.invoke as a reusable function object that turns a ResponseReader
 * positioned on that fragment into a FeatureHubPriorityTile.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.FeatureHubPriorityTile
import com.apollographql.apollo.api.internal.ResponseReader

internal object FeatureHubPriorityTileReader : Function1<ResponseReader, FeatureHubPriorityTile> {
    override operator fun invoke(reader: ResponseReader): FeatureHubPriorityTile =
        FeatureHubPriorityTile.invoke(reader)
}
