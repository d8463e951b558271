/*
 * Produces the topic item's Fragments holder from a reader. It implements ResponseFieldMapper only
 * to forward the call to the holder's companion invoke.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class FeaturePlaylistAsListTopicItemFragmentsMapper :
    ResponseFieldMapper<FeaturePlaylist.AsListTopicItem.Fragments> {
  public override fun map(responseReader: ResponseReader): FeaturePlaylist.AsListTopicItem.Fragments =
      FeaturePlaylist.AsListTopicItem.Fragments.invoke(responseReader)
}
