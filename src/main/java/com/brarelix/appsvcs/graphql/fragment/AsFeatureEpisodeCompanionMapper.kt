/*
 * Adapts ListFeatureItem.AsFeatureEpisode to Apollo's ResponseFieldMapper interface, so map passes
 * the reader to that type's companion invoke and returns its result unchanged.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsFeatureEpisodeCompanionMapper : ResponseFieldMapper<ListFeatureItem.AsFeatureEpisode> {
  override fun map(responseReader: ResponseReader): ListFeatureItem.AsFeatureEpisode =
      ListFeatureItem.AsFeatureEpisode.invoke(responseReader)
}
