/*
 * Gives a module-internal Function1 singleton that turns a ResponseReader into a
 * FeatureHubPriorityTile by calling that type's companion invoke.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object FeatureHubPriorityTileReader : Function1<ResponseReader, FeatureHubPriorityTile> {
  override fun invoke(reader: ResponseReader): FeatureHubPriorityTile = FeatureHubPriorityTile.invoke(reader)
}
