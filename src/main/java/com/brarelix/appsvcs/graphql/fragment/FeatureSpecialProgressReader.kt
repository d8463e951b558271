/*
 * Exposes FeatureSpecialProgress.invoke as a stateless singleton function value of type
 * (ResponseReader) -> FeatureSpecialProgress.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object FeatureSpecialProgressReader : Function1<ResponseReader, FeatureSpecialProgress> {
    public override fun invoke(reader: ResponseReader): FeatureSpecialProgress =
            FeatureSpecialProgress.invoke(reader)
}
