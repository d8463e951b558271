/*
 * Exposes FeatureMovieProgress.invoke as a stateless singleton function value of type
 * (ResponseReader) -> FeatureMovieProgress.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object FeatureMovieProgressReader : Function1<ResponseReader, FeatureMovieProgress> {
    public override fun invoke(reader: ResponseReader): FeatureMovieProgress =
            FeatureMovieProgress.invoke(reader)
}
