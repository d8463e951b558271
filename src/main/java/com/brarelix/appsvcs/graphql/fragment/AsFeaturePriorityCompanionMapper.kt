/*
 * Adapts ListFeatureItem.AsFeaturePriority to Apollo's ResponseFieldMapper, with map handing the
 * reader to the companion invoke and returning its result.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsFeaturePriorityCompanionMapper : ResponseFieldMapper<ListFeatureItem.AsFeaturePriority> {
  override fun map(responseReader: ResponseReader): ListFeatureItem.AsFeaturePriority =
      ListFeatureItem.AsFeaturePriority.invoke(responseReader)
}
