/*
 * Wraps ListFeatureItem.FeatureDetail.invoke as a Function1; the type declares a nullable result,
 * but the override narrows it to non-null.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object DocFeatureDetailReader : Function1<ResponseReader, ListFeatureItem.FeatureDetail?> {
    override fun invoke(reader: ResponseReader): ListFeatureItem.FeatureDetail {
        return ListFeatureItem.FeatureDetail.invoke(reader)
    }
}
