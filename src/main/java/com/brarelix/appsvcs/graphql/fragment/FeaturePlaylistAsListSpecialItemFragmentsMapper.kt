/*
 * Stateless ResponseFieldMapper for the special item's Fragments holder. Every map call passes the
 * reader unchanged to the holder's companion invoke, which does all the reading.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class FeaturePlaylistAsListSpecialItemFragmentsMapper :
    ResponseFieldMapper<FeaturePlaylist.AsListSpecialItem.Fragments> {
  public override fun map(responseReader: ResponseReader): FeaturePlaylist.AsListSpecialItem.Fragments =
      FeaturePlaylist.AsListSpecialItem.Fragments.invoke(responseReader)
}
