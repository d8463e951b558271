/*
 * Top-level mapper for the whole playlist fragment. Each map call hands the reader to
 * FeaturePlaylist's companion invoke and returns the resulting fragment.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class FeaturePlaylistMapper : ResponseFieldMapper<FeaturePlaylist> {
  public override fun map(responseReader: ResponseReader): FeaturePlaylist =
      FeaturePlaylist.invoke(responseReader)
}
