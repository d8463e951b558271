/*
 * Exposes FeatureSeriesProgress.invoke as a stateless singleton function value of type
 * (ResponseReader) -> FeatureSeriesProgress.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object FeatureSeriesProgressReader : Function1<ResponseReader, FeatureSeriesProgress> {
    public override fun invoke(reader: ResponseReader): FeatureSeriesProgress =
            FeatureSeriesProgress.invoke(reader)
}
