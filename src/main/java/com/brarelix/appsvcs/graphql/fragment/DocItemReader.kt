/*
 * Turns a ResponseReader into one FeaturePlaylist.Item by passing it straight to that type's
 * companion invoke.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object DocItemReader : Function1<ResponseReader, FeaturePlaylist.Item> {
  public override fun invoke(reader: ResponseReader): FeaturePlaylist.Item = FeaturePlaylist.Item.invoke(reader)
}
