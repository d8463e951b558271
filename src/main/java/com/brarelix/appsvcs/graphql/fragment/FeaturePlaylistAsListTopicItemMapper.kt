/*
 * ResponseFieldMapper for the topic-item variant of a playlist entry. Each call delegates to
 * AsListTopicItem's companion invoke using the reader it was given.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class FeaturePlaylistAsListTopicItemMapper : ResponseFieldMapper<FeaturePlaylist.AsListTopicItem> {
  public override fun map(responseReader: ResponseReader): FeaturePlaylist.AsListTopicItem =
      FeaturePlaylist.AsListTopicItem.invoke(responseReader)
}
