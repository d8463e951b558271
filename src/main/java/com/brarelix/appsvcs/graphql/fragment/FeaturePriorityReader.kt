/*
 * Exposes FeaturePriority's companion invoke as a module-internal Function1 object, delegating
 * each call straight to that invoke with the given reader.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object FeaturePriorityReader : Function1<ResponseReader, FeaturePriority> {
  override fun invoke(reader: ResponseReader): FeaturePriority = FeaturePriority.invoke(reader)
}
