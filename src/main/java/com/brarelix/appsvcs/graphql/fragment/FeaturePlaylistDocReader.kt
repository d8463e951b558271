/*
 * Does the same Doc parsing as FeaturePlaylistDocMapper, but as a Function1 singleton that
 * delegates to Doc's companion invoke.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object FeaturePlaylistDocReader : Function1<ResponseReader, FeaturePlaylist.Doc> {
  public override fun invoke(reader: ResponseReader): FeaturePlaylist.Doc = FeaturePlaylist.Doc.invoke(reader)
}
