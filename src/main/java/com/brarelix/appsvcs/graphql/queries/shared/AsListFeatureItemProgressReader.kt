/*
 * Exposes ListFeatureItemProgress.invoke as a stateless singleton Function1, so code that expects
 * a reader-to-fragment function can pass this object directly.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListFeatureItemProgress
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListFeatureItemProgressReader : Function1< ResponseReader, ListFeatureItemProgress> {
    override fun invoke(reader: ResponseReader): ListFeatureItemProgress = ListFeatureItemProgress.invoke(reader)
}
