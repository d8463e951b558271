package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Stateless singleton usable wherever a (ResponseReader) -> AsListEpisodeItem function is
 * expected; parsing stays in the companion.
 */
internal object AsListEpisodeItemReader : Function1<ResponseReader, FeaturePlaylist.AsListEpisodeItem> {
  /**
   * Reads a [FeaturePlaylist.AsListEpisodeItem] from [reader].
   *
   * @param reader a reader over the response object.
   * @return the read [FeaturePlaylist.AsListEpisodeItem].
   */
  override fun invoke(reader: ResponseReader): FeaturePlaylist.AsListEpisodeItem =
    FeaturePlaylist.AsListEpisodeItem.invoke(reader)
}
