/*
 * Adapts ListFeatureItem.AsFeatureVideo to Apollo's ResponseFieldMapper; map hands the
 * ResponseReader to the companion invoke and returns the object it builds.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsFeatureVideoCompanionMapper : ResponseFieldMapper<ListFeatureItem.AsFeatureVideo> {
  override fun map(responseReader: ResponseReader): ListFeatureItem.AsFeatureVideo =
      ListFeatureItem.AsFeatureVideo.invoke(responseReader)
}
