/*
 * Wraps the AsFeatureEpisode parse of ListFeatureItem as a Function1 value, passing the
 * ResponseReader unchanged to that type's invoke.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object FeatureDetailAsFeatureEpisodeReader :
        Function1<ResponseReader, ListFeatureItem.AsFeatureEpisode> {
    override fun invoke(reader: ResponseReader): ListFeatureItem.AsFeatureEpisode {
        return ListFeatureItem.AsFeatureEpisode.invoke(reader)
    }
}
