/*
 * Function form of ScreenItem parsing; ScreenItemResponseFieldMapper wraps the same
 * ScreenItem.invoke as a ResponseFieldMapper.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object ScreensScreenItemsReader : Function1<ResponseReader, GetSeriesScreenQuery.ScreenItem> {
  override fun invoke(reader: ResponseReader): GetSeriesScreenQuery.ScreenItem =
      GetSeriesScreenQuery.ScreenItem.invoke(reader)
}
