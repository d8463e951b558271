/*
 * Builds the series item's Fragments holder behind the ResponseFieldMapper interface. It adds no
 * logic of its own beyond delegating to the companion invoke.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class FeaturePlaylistAsListSeriesItemFragmentsMapper :
    ResponseFieldMapper<FeaturePlaylist.AsListSeriesItem.Fragments> {
  public override fun map(responseReader: ResponseReader): FeaturePlaylist.AsListSeriesItem.Fragments =
      FeaturePlaylist.AsListSeriesItem.Fragments.invoke(responseReader)
}
