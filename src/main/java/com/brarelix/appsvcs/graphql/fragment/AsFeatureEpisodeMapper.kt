/*
 * Wraps AsFeatureEpisode parsing as a ResponseFieldMapper; map hands the reader unchanged to
 * AsFeatureEpisode.invoke and returns its result.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsFeatureEpisodeMapper : ResponseFieldMapper<ListFeatureItemProgress.AsFeatureEpisode> {
    public override fun map(responseReader: ResponseReader): ListFeatureItemProgress.AsFeatureEpisode = ListFeatureItemProgress.AsFeatureEpisode.invoke(responseReader)
}
