/*
 * Adapts ListFeatureItem.AsFeatureMovie to Apollo's ResponseFieldMapper; map forwards the given
 * ResponseReader to the companion invoke and returns the object it builds.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsFeatureMovieCompanionMapper : ResponseFieldMapper<ListFeatureItem.AsFeatureMovie> {
  override fun map(responseReader: ResponseReader): ListFeatureItem.AsFeatureMovie =
      ListFeatureItem.AsFeatureMovie.invoke(responseReader)
}
