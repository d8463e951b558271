/*
 * Wraps ListFeatureItem.AsFeatureMVPDMessaging.Fragments' companion invoke as an Apollo
 * ResponseFieldMapper, so a mapper object can read the fragments holder; map adds no logic of its
 * own.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsFeatureMVPDMessagingFragmentsCompanionMapper : ResponseFieldMapper<ListFeatureItem.AsFeatureMVPDMessaging.Fragments> {
  override fun map(responseReader: ResponseReader): ListFeatureItem.AsFeatureMVPDMessaging.Fragments =
      ListFeatureItem.AsFeatureMVPDMessaging.Fragments.invoke(responseReader)
}
