package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Object form of the series reader; being stateless, the single instance is shared by every
 * caller.
 */
internal object AsListSeriesItemReader : Function1<ResponseReader, FeaturePlaylist.AsListSeriesItem> {
  /**
   * Reads a [FeaturePlaylist.AsListSeriesItem] from [reader].
   *
   * @param reader a reader over the response object.
   * @return the read [FeaturePlaylist.AsListSeriesItem].
   */
  override fun invoke(reader: ResponseReader): FeaturePlaylist.AsListSeriesItem =
    FeaturePlaylist.AsListSeriesItem.invoke(reader)
}
