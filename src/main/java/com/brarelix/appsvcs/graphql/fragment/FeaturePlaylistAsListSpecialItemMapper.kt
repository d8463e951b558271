/*
 * Wraps special-item parsing in a ResponseFieldMapper, so Apollo can build
 * FeaturePlaylist.AsListSpecialItem through its mapper interface by delegating to the companion
 * invoke.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class FeaturePlaylistAsListSpecialItemMapper : ResponseFieldMapper<FeaturePlaylist.AsListSpecialItem> {
  public override fun map(responseReader: ResponseReader): FeaturePlaylist.AsListSpecialItem =
      FeaturePlaylist.AsListSpecialItem.invoke(responseReader)
}
