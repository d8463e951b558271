/*
 * Gives Apollo a ResponseFieldMapper that builds the episode item's Fragments holder from a
 * reader. All parsing is left to the holder's companion invoke.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class FeaturePlaylistAsListEpisodeItemFragmentsMapper :
    ResponseFieldMapper<FeaturePlaylist.AsListEpisodeItem.Fragments> {
  public override fun map(responseReader: ResponseReader): FeaturePlaylist.AsListEpisodeItem.Fragments =
      FeaturePlaylist.AsListEpisodeItem.Fragments.invoke(responseReader)
}
