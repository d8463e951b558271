/*
 * Wraps FeaturePriority.invoke in an object implementing Function1, so the fragment parser can be
 * passed around as a reader function.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.FeaturePriority
import com.apollographql.apollo.api.internal.ResponseReader

internal object FeaturePriorityReader : Function1<ResponseReader, FeaturePriority> {
    override operator fun invoke(reader: ResponseReader): FeaturePriority =
        FeaturePriority.invoke(reader)
}
