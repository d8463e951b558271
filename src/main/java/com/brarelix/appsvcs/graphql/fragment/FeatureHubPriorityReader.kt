/*
 * Holds FeatureHubPriority's companion invoke as a single module-internal Function1 object, so
 * callers can pass it wherever a reader-to-fragment function is expected.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object FeatureHubPriorityReader : Function1<ResponseReader, FeatureHubPriority> {
  override fun invoke(reader: ResponseReader): FeatureHubPriority = FeatureHubPriority.invoke(reader)
}
