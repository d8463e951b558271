package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Item adapter: Apollo calls map, which hands all field parsing to the companion of
 * FeaturePlaylist.Item.
 */
class ItemMapper : ResponseFieldMapper<FeaturePlaylist.Item> {
  /**
   * Maps the object behind [responseReader] to a [FeaturePlaylist.Item] through its companion.
   *
   * @param responseReader a reader over the response object.
   * @return the mapped [FeaturePlaylist.Item].
   */
  override fun map(responseReader: ResponseReader): FeaturePlaylist.Item =
    FeaturePlaylist.Item.invoke(responseReader)
}
