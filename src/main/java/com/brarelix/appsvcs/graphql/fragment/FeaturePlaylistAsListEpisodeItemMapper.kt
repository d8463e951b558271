/*
 * Exposes episode-item parsing through Apollo's ResponseFieldMapper interface. Each map call hands
 * the same reader to AsListEpisodeItem's companion invoke and returns its result.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class FeaturePlaylistAsListEpisodeItemMapper : ResponseFieldMapper<FeaturePlaylist.AsListEpisodeItem> {
  public override fun map(responseReader: ResponseReader): FeaturePlaylist.AsListEpisodeItem =
      FeaturePlaylist.AsListEpisodeItem.invoke(responseReader)
}
