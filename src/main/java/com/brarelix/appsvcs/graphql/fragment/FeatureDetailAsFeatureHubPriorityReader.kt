/*
 * Wraps the AsFeatureHubPriority parse of ListFeatureItem as a Function1 value, passing the
 * ResponseReader unchanged to that type's invoke.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object FeatureDetailAsFeatureHubPriorityReader :
        Function1<ResponseReader, ListFeatureItem.AsFeatureHubPriority> {
    override fun invoke(reader: ResponseReader): ListFeatureItem.AsFeatureHubPriority {
        return ListFeatureItem.AsFeatureHubPriority.invoke(reader)
    }
}
