/*
 * Bridges ListFeatureItem.AsFeatureHubPriorityTile's companion invoke to Apollo's
 * ResponseFieldMapper, so map reads from the supplied reader through that invoke and returns its
 * result as is.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsFeatureHubPriorityTileCompanionMapper : ResponseFieldMapper<ListFeatureItem.AsFeatureHubPriorityTile> {
  override fun map(responseReader: ResponseReader): ListFeatureItem.AsFeatureHubPriorityTile =
      ListFeatureItem.AsFeatureHubPriorityTile.invoke(responseReader)
}
