package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Function-typed wrapper letting movie items be passed as a reader lambda; it holds no state.
 */
internal object AsListMovieItemReader : Function1<ResponseReader, FeaturePlaylist.AsListMovieItem> {
  /**
   * Reads a [FeaturePlaylist.AsListMovieItem] from [reader].
   *
   * @param reader a reader over the response object.
   * @return the read [FeaturePlaylist.AsListMovieItem].
   */
  override fun invoke(reader: ResponseReader): FeaturePlaylist.AsListMovieItem =
    FeaturePlaylist.AsListMovieItem.invoke(reader)
}
