/*
 * Exposes ListFeatureItem.AsFeatureHubPriority's companion invoke through Apollo's
 * ResponseFieldMapper, so map forwards the given reader and returns whatever that invoke builds,
 * without extra checks.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsFeatureHubPriorityCompanionMapper : ResponseFieldMapper<ListFeatureItem.AsFeatureHubPriority> {
  override fun map(responseReader: ResponseReader): ListFeatureItem.AsFeatureHubPriority =
      ListFeatureItem.AsFeatureHubPriority.invoke(responseReader)
}
