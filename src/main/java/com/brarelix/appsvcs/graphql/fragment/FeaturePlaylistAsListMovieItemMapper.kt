/*
 * Lets the movie-item variant be built wherever a ResponseFieldMapper is expected. The field
 * reading itself stays in AsListMovieItem's companion invoke.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class FeaturePlaylistAsListMovieItemMapper : ResponseFieldMapper<FeaturePlaylist.AsListMovieItem> {
  public override fun map(responseReader: ResponseReader): FeaturePlaylist.AsListMovieItem =
      FeaturePlaylist.AsListMovieItem.invoke(responseReader)
}
