/*
 * Builds the GetSeriesScreenQuery.AsFeaturePriority type from a ResponseReader by delegating
 * directly to that type's invoke function.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object FeatureDetailAsFeaturePriorityReader: (ResponseReader) -> GetSeriesScreenQuery.AsFeaturePriority
    {
  override fun invoke(reader: ResponseReader): GetSeriesScreenQuery.AsFeaturePriority =
      GetSeriesScreenQuery.AsFeaturePriority.invoke(reader)
}
