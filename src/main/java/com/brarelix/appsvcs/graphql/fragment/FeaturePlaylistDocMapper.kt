/*
 * Wraps FeaturePlaylist.Doc parsing in a ResponseFieldMapper, passing each map call's reader to
 * the Doc companion invoke.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class FeaturePlaylistDocMapper : ResponseFieldMapper<FeaturePlaylist.Doc> {
  public override fun map(responseReader: ResponseReader): FeaturePlaylist.Doc =
      FeaturePlaylist.Doc.invoke(responseReader)
}
