/*
 * Maps a reader to a FeaturePlaylist.AsListSeriesItem by calling that type's companion invoke.
 * This puts series parsing behind Apollo's mapper interface.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class FeaturePlaylistAsListSeriesItemMapper : ResponseFieldMapper<FeaturePlaylist.AsListSeriesItem> {
  public override fun map(responseReader: ResponseReader): FeaturePlaylist.AsListSeriesItem =
      FeaturePlaylist.AsListSeriesItem.invoke(responseReader)
}
