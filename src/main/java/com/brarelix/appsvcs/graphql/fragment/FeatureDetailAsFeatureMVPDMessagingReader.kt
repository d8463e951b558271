/*
 * Wraps the AsFeatureMVPDMessaging parse of ListFeatureItem as a Function1 value, passing the
 * ResponseReader unchanged to that type's own invoke.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object FeatureDetailAsFeatureMVPDMessagingReader :
        Function1<ResponseReader, ListFeatureItem.AsFeatureMVPDMessaging> {
    override fun invoke(reader: ResponseReader): ListFeatureItem.AsFeatureMVPDMessaging {
        return ListFeatureItem.AsFeatureMVPDMessaging.invoke(reader)
    }
}
