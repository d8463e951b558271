/*
 * Adapts ListFeatureItem.AsFeatureSpecial to Apollo's ResponseFieldMapper, with map forwarding the
 * reader to the companion invoke and returning its result unchanged.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsFeatureSpecialCompanionMapper : ResponseFieldMapper<ListFeatureItem.AsFeatureSpecial> {
  override fun map(responseReader: ResponseReader): ListFeatureItem.AsFeatureSpecial =
      ListFeatureItem.AsFeatureSpecial.invoke(responseReader)
}
