/*
 * ResponseFieldMapper for the movie item's Fragments holder. It keeps no state and forwards each
 * reader unchanged to that holder's companion invoke.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class FeaturePlaylistAsListMovieItemFragmentsMapper :
    ResponseFieldMapper<FeaturePlaylist.AsListMovieItem.Fragments> {
  public override fun map(responseReader: ResponseReader): FeaturePlaylist.AsListMovieItem.Fragments =
      FeaturePlaylist.AsListMovieItem.Fragments.invoke(responseReader)
}
