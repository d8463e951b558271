/*
 * Exposes ListFeatureItem.AsFeatureSpecial.Fragments' companion invoke through Apollo's
 * ResponseFieldMapper; map passes the reader straight through and returns the built fragments
 * holder.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsFeatureSpecialFragmentsCompanionMapper : ResponseFieldMapper<ListFeatureItem.AsFeatureSpecial.Fragments> {
  override fun map(responseReader: ResponseReader): ListFeatureItem.AsFeatureSpecial.Fragments =
      ListFeatureItem.AsFeatureSpecial.Fragments.invoke(responseReader)
}
