/*
 * Wraps FeaturePriority.invoke as a function value, so the FeaturePriority fragment can be read
 * wherever a reader-to-object function is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.FeaturePriority
import com.apollographql.apollo.api.internal.ResponseReader

internal object FeaturePriorityFragmentReader : Function1<ResponseReader,
    FeaturePriority> {
  override operator fun invoke(reader: ResponseReader): FeaturePriority =
      FeaturePriority.invoke(reader)
}
