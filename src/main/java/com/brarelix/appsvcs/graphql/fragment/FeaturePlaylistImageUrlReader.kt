/*
 * Builds a FeaturePlaylist.Image_url from a reader as a stateless Function1. All field reading is
 * left to its companion invoke.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object FeaturePlaylistImageUrlReader : Function1<ResponseReader, FeaturePlaylist.Image_url> {
  public override fun invoke(reader: ResponseReader): FeaturePlaylist.Image_url =
      FeaturePlaylist.Image_url.invoke(reader)
}
