/*
 * Reads one element of a list field as a nested object, handing that object's reader to
 * ListsItemReader through ListItemReader.readObject.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object ListsItemsListReader : (ResponseReader.ListItemReader) -> GetHomeScreenQuery.Item {
  override fun invoke(reader: ResponseReader.ListItemReader): GetHomeScreenQuery.Item =
      reader.readObject<GetHomeScreenQuery.Item>(ListsItemReader)
}
