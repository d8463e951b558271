/*
 * Reads one screen item from a list entry by opening it as an object and handing the nested reader
 * to ScreenItemReader.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object ScreenItemsListReader :
    (ResponseReader.ListItemReader) -> GetHomeVideoProgressQuery.ScreenItem {
  override fun invoke(reader: ResponseReader.ListItemReader): GetHomeVideoProgressQuery.ScreenItem =
      reader.readObject { ScreenItemReader(it) }
}
