/*
 * Wraps the AsFeaturePriority parse of ListFeatureItem as a Function1 value, passing the
 * ResponseReader unchanged to that type's own invoke.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object FeatureDetailAsFeaturePriorityReader :
        Function1<ResponseReader, ListFeatureItem.AsFeaturePriority> {
    override fun invoke(reader: ResponseReader): ListFeatureItem.AsFeaturePriority {
        return ListFeatureItem.AsFeaturePriority.invoke(reader)
    }
}
