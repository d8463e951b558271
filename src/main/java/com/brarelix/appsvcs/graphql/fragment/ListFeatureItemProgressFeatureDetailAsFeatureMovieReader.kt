/*
 * A singleton (ResponseReader) -> AsFeatureMovie making the same call as AsFeatureMovieMapper.map,
 * but as a plain function value.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ListFeatureItemProgressFeatureDetailAsFeatureMovieReader : Function1<ResponseReader, ListFeatureItemProgress.AsFeatureMovie> {
    public override fun invoke(reader: ResponseReader): ListFeatureItemProgress.AsFeatureMovie =
            ListFeatureItemProgress.AsFeatureMovie.invoke(reader)
}
