/*
 * Delegates to FeaturePriority.invoke, so the fragment parser can be passed wherever a
 * ResponseReader-to-FeaturePriority function is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.FeaturePriority
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsFeaturePriorityReader : Function1<ResponseReader, FeaturePriority> {
    override fun invoke(reader: ResponseReader): FeaturePriority = FeaturePriority.invoke(reader)
}
