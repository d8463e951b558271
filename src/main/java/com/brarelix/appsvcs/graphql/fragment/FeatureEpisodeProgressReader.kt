/*
 * Exposes FeatureEpisodeProgress.invoke as a stateless singleton function value of type
 * (ResponseReader) -> FeatureEpisodeProgress.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object FeatureEpisodeProgressReader : Function1<ResponseReader, FeatureEpisodeProgress> {
    public override fun invoke(reader: ResponseReader): FeatureEpisodeProgress =
            FeatureEpisodeProgress.invoke(reader)
}
