/*
 * Exposes FeatureVideoProgress.invoke as a stateless singleton function value of type
 * (ResponseReader) -> FeatureVideoProgress.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object FeatureVideoProgressReader : Function1<ResponseReader, FeatureVideoProgress> {
    public override fun invoke(reader: ResponseReader): FeatureVideoProgress =
            FeatureVideoProgress.invoke(reader)
}
