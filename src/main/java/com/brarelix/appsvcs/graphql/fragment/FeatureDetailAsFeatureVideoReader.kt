/*
 * Wraps the AsFeatureVideo parse of ListFeatureItem as a Function1 value, passing the
 * ResponseReader unchanged to that type's invoke.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object FeatureDetailAsFeatureVideoReader :
        Function1<ResponseReader, ListFeatureItem.AsFeatureVideo> {
    override fun invoke(reader: ResponseReader): ListFeatureItem.AsFeatureVideo {
        return ListFeatureItem.AsFeatureVideo.invoke(reader)
    }
}
