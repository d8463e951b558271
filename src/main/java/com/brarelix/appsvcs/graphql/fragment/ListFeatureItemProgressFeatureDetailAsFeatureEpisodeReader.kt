/*
 * A singleton (ResponseReader) -> AsFeatureEpisode making the same call as
 * AsFeatureEpisodeMapper.map, but as a plain function value.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ListFeatureItemProgressFeatureDetailAsFeatureEpisodeReader :
        Function1<ResponseReader, ListFeatureItemProgress.AsFeatureEpisode> {
    public override fun invoke(reader: ResponseReader): ListFeatureItemProgress.AsFeatureEpisode =
            ListFeatureItemProgress.AsFeatureEpisode.invoke(reader)
}
