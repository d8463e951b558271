package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts the companion reader to Apollo's ResponseFieldMapper interface; it holds no state, so one
 * instance can be reused freely.
 */
class ImageUrlMapper : ResponseFieldMapper<FeaturePlaylist.Image_url> {
  /**
   * Maps the object behind [responseReader] to a [FeaturePlaylist.Image_url] through its companion.
   *
   * @param responseReader a reader over the response object.
   * @return the mapped [FeaturePlaylist.Image_url].
   */
  override fun map(responseReader: ResponseReader): FeaturePlaylist.Image_url =
    FeaturePlaylist.Image_url.invoke(responseReader)
}
