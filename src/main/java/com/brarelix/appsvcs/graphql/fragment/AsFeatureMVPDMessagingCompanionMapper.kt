/*
 * Adapts ListFeatureItem.AsFeatureMVPDMessaging to Apollo's ResponseFieldMapper, with map passing
 * the reader to the type's companion invoke and returning its result unchanged.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsFeatureMVPDMessagingCompanionMapper : ResponseFieldMapper<ListFeatureItem.AsFeatureMVPDMessaging> {
  override fun map(responseReader: ResponseReader): ListFeatureItem.AsFeatureMVPDMessaging =
      ListFeatureItem.AsFeatureMVPDMessaging.invoke(responseReader)
}
