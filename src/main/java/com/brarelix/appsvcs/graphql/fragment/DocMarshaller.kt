/*
 * Writes playlist items into a response list as one object entry per item, each produced by that
 * item's own marshaller.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

internal object DocMarshaller :
    Function2<List<FeaturePlaylist.Item?>?, ResponseWriter.ListItemWriter, Unit> {
  public override fun invoke(list: List<FeaturePlaylist.Item?>?, listItemWriter: ResponseWriter.ListItemWriter) {
      // A null list writes nothing. A null element passes a null marshaller to the writer, so its
      // place in the list is still written.
      list?.forEach {
        listItemWriter.writeObject(it?.marshaller())
      }
  }
}
