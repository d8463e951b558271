/*
 * Wraps ListFeatureItem.AsFeatureSeries.Fragments' companion invoke as an Apollo
 * ResponseFieldMapper, so map reads the fragments holder only through that invoke and adds
 * nothing.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsFeatureSeriesFragmentsCompanionMapper : ResponseFieldMapper<ListFeatureItem.AsFeatureSeries.Fragments> {
  override fun map(responseReader: ResponseReader): ListFeatureItem.AsFeatureSeries.Fragments =
      ListFeatureItem.AsFeatureSeries.Fragments.invoke(responseReader)
}
