/*
 * Wraps the AsFeatureSpecial parse of ListFeatureItem as a Function1 value, passing the
 * ResponseReader unchanged to that type's invoke.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object FeatureDetailAsFeatureSpecialReader :
        Function1<ResponseReader, ListFeatureItem.AsFeatureSpecial> {
    override fun invoke(reader: ResponseReader): ListFeatureItem.AsFeatureSpecial {
        return ListFeatureItem.AsFeatureSpecial.invoke(reader)
    }
}
