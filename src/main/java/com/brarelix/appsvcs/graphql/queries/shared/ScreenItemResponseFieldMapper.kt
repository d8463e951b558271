/*
 * Mapper form of ScreenItem parsing; ScreensScreenItemsReader calls the same ScreenItem.invoke, so
 * both paths parse the reader alike.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ScreenItemResponseFieldMapper : ResponseFieldMapper<GetSeriesScreenQuery.ScreenItem> {
  override fun map(responseReader: ResponseReader): GetSeriesScreenQuery.ScreenItem = GetSeriesScreenQuery.ScreenItem.invoke(responseReader)
}
