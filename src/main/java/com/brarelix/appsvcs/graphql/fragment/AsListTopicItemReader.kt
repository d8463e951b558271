package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Internal, stateless wrapper turning the topic item companion into a value of type
 * (ResponseReader) -> AsListTopicItem.
 */
internal object AsListTopicItemReader : Function1<ResponseReader, FeaturePlaylist.AsListTopicItem> {
  /**
   * Reads a [FeaturePlaylist.AsListTopicItem] from [reader].
   *
   * @param reader a reader over the response object.
   * @return the read [FeaturePlaylist.AsListTopicItem].
   */
  override fun invoke(reader: ResponseReader): FeaturePlaylist.AsListTopicItem =
    FeaturePlaylist.AsListTopicItem.invoke(reader)
}
