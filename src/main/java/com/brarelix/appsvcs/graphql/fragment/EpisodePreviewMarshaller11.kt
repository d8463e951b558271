/*
 * Writes a string list into a response list item writer, one writeString call per element, keeping
 * the list order.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

internal object EpisodePreviewMarshaller11 : kotlin.jvm.functions.Function2<List<String>?, ResponseWriter.ListItemWriter, kotlin.Unit> {
  override operator fun invoke(value: List<String>?, listItemWriter: ResponseWriter.ListItemWriter):
      kotlin.Unit {
    // A null list writes no items, and so does an empty list.
    value?.forEach { listItemWriter.writeString(it) }
  }
}
