/*
 * Builds the video item's Fragments holder for Apollo's mapper interface. It keeps no state and
 * leaves all field reading to the holder's companion invoke.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class FeaturePlaylistAsListVideoItemFragmentsMapper :
    ResponseFieldMapper<FeaturePlaylist.AsListVideoItem.Fragments> {
  public override fun map(responseReader: ResponseReader): FeaturePlaylist.AsListVideoItem.Fragments =
      FeaturePlaylist.AsListVideoItem.Fragments.invoke(responseReader)
}
