/*
 * Wraps the AsFeatureSeries parse of ListFeatureItem as a Function1 value, passing the
 * ResponseReader unchanged to that type's invoke.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object FeatureDetailAsFeatureSeriesReader :
        Function1<ResponseReader, ListFeatureItem.AsFeatureSeries> {
    override fun invoke(reader: ResponseReader): ListFeatureItem.AsFeatureSeries {
        return ListFeatureItem.AsFeatureSeries.invoke(reader)
    }
}
