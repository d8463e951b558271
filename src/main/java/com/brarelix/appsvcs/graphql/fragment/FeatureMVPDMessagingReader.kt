/*
 * Wraps FeatureMVPDMessaging's companion invoke as a module-internal Function1 object, so the
 * parse can be passed around as a reader-to-fragment function.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object FeatureMVPDMessagingReader : Function1<ResponseReader, FeatureMVPDMessaging> {
  override fun invoke(reader: ResponseReader): FeatureMVPDMessaging = FeatureMVPDMessaging.invoke(reader)
}
