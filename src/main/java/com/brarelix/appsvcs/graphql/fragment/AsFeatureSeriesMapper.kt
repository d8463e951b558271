/*
 * Wraps AsFeatureSeries parsing as a ResponseFieldMapper; map hands the reader unchanged to
 * AsFeatureSeries.invoke and returns its result.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsFeatureSeriesMapper : ResponseFieldMapper<ListFeatureItemProgress.AsFeatureSeries> {
    public override fun map(responseReader: ResponseReader): ListFeatureItemProgress.AsFeatureSeries =
            ListFeatureItemProgress.AsFeatureSeries.invoke(responseReader)
}
