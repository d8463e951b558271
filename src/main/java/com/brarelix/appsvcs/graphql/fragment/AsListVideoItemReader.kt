package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Singleton function for video items; field parsing and any failure come from the companion's
 * invoke.
 */
internal object AsListVideoItemReader : Function1<ResponseReader, FeaturePlaylist.AsListVideoItem> {
  /**
   * Reads a [FeaturePlaylist.AsListVideoItem] from [reader].
   *
   * @param reader a reader over the response object.
   * @return the read [FeaturePlaylist.AsListVideoItem].
   */
  override fun invoke(reader: ResponseReader): FeaturePlaylist.AsListVideoItem =
    FeaturePlaylist.AsListVideoItem.invoke(reader)
}
