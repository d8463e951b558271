/*
 * Turns the companion invoke of ListFeatureItem.AsFeatureHubPriorityTile.Fragments into an Apollo
 * ResponseFieldMapper; map only delegates, so any parsing rule or failure comes from that invoke.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsFeatureHubPriorityTileFragmentsCompanionMapper : ResponseFieldMapper<ListFeatureItem.AsFeatureHubPriorityTile.Fragments> {
  override fun map(responseReader: ResponseReader): ListFeatureItem.AsFeatureHubPriorityTile.Fragments =
      ListFeatureItem.AsFeatureHubPriorityTile.Fragments.invoke(responseReader)
}
