/*
 * Exposes `AsFeaturePriority.Fragments` through `ResponseFieldMapper`, leaving all parsing to
 * `Fragments.invoke` and keeping no state between calls.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.AsFeaturePriority.Fragments
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsFeaturePriorityFragmentsMapper : ResponseFieldMapper<Fragments> {
  override fun map(responseReader: ResponseReader): Fragments = Fragments.invoke(responseReader)
}
