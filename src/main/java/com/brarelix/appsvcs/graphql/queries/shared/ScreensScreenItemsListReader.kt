/*
 * Reads one element of a list field as a nested object, handing that object's reader to
 * ScreensScreenItemReader through ListItemReader.readObject to get a ScreenItem.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object ScreensScreenItemsListReader : (ResponseReader.ListItemReader) ->
        GetHomeScreenQuery.ScreenItem {
  override fun invoke(reader: ResponseReader.ListItemReader): GetHomeScreenQuery.ScreenItem =
      reader.readObject<GetHomeScreenQuery.ScreenItem>(ScreensScreenItemReader)
}
