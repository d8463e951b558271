/*
 * Reads one list element as a nested object, then builds the playlist item from it through
 * DocItemReader.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object DocItemsReader : Function1<ResponseReader.ListItemReader, FeaturePlaylist.Item> {
  public override fun invoke(reader: ResponseReader.ListItemReader): FeaturePlaylist.Item =
      reader.readObject(DocItemReader)
}
