/*
 * Adapts the series branch's Fragments parsing to Apollo's ResponseFieldMapper interface: map
 * passes the reader unchanged to Fragments.invoke and adds no logic.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsFeatureSeriesFragmentsMapper : ResponseFieldMapper<ListFeatureItemProgress.AsFeatureSeries.Fragments> {
    public override fun map(responseReader: ResponseReader): ListFeatureItemProgress.AsFeatureSeries.Fragments =
            ListFeatureItemProgress.AsFeatureSeries.Fragments.invoke(responseReader)
}
