/*
 * Wraps FeatureVideo.invoke as a Function1 value, so parsing a FeatureVideo from a ResponseReader
 * can be passed as a lambda.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsFeatureVideoFragmentsFeatureVideoReader :
        Function1<ResponseReader, FeatureVideo> {
    override fun invoke(reader: ResponseReader): FeatureVideo {
        return FeatureVideo.invoke(reader)
    }
}
