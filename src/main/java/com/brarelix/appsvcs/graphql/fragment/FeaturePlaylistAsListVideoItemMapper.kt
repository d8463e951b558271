/*
 * Puts video-item parsing behind a ResponseFieldMapper. Each call forwards the reader to
 * AsListVideoItem's companion invoke and returns the item it builds.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class FeaturePlaylistAsListVideoItemMapper : ResponseFieldMapper<FeaturePlaylist.AsListVideoItem> {
  public override fun map(responseReader: ResponseReader): FeaturePlaylist.AsListVideoItem =
      FeaturePlaylist.AsListVideoItem.invoke(responseReader)
}
