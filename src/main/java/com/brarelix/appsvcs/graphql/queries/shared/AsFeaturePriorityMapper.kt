/*
 * Exposes `AsFeaturePriority` through `ResponseFieldMapper` by forwarding the `ResponseReader` to
 * `AsFeaturePriority.invoke`, so the mapper itself holds no state.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.AsFeaturePriority
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsFeaturePriorityMapper : ResponseFieldMapper<AsFeaturePriority> {
  override fun map(responseReader: ResponseReader): AsFeaturePriority = AsFeaturePriority.invoke(responseReader)
}
