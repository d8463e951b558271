/*
 * A singleton (ResponseReader) -> AsFeatureSeries making the same call as
 * AsFeatureSeriesMapper.map, but as a plain function value.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ListFeatureItemProgressFeatureDetailAsFeatureSeriesReader : Function1<ResponseReader, ListFeatureItemProgress.AsFeatureSeries> {
    public override fun invoke(reader: ResponseReader): ListFeatureItemProgress.AsFeatureSeries =
            ListFeatureItemProgress.AsFeatureSeries.invoke(reader)
}
