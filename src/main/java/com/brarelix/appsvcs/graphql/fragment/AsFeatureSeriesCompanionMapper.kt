/*
 * Adapts ListFeatureItem.AsFeatureSeries to Apollo's ResponseFieldMapper; map delegates to the
 * type's companion invoke with the supplied reader and returns its result.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsFeatureSeriesCompanionMapper : ResponseFieldMapper<ListFeatureItem.AsFeatureSeries> {
  override fun map(responseReader: ResponseReader): ListFeatureItem.AsFeatureSeries =
      ListFeatureItem.AsFeatureSeries.invoke(responseReader)
}
