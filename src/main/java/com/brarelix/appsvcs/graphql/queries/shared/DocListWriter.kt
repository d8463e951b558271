/*
 * Serializes a nullable list of List objects through a ListItemWriter, letting each element's own
 * marshaller write its fields.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseWriter

internal object DocListWriter : Function2<List<GetHomeVideoProgressQuery.List?>?, ResponseWriter.ListItemWriter, Unit> {
  /**
   * A null list writes no entries, because the safe call skips forEach entirely.
   */
  override fun invoke(list: List<GetHomeVideoProgressQuery.List?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // Null elements are written as null entries
    list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
  }
}
