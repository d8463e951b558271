/*
 * Wraps the AsFeatureMovie parse of ListFeatureItem as a Function1 value, passing the
 * ResponseReader unchanged to that type's invoke.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object FeatureDetailAsFeatureMovieReader :
        Function1<ResponseReader, ListFeatureItem.AsFeatureMovie> {
    override fun invoke(reader: ResponseReader): ListFeatureItem.AsFeatureMovie {
        return ListFeatureItem.AsFeatureMovie.invoke(reader)
    }
}
