/*
 * Function object that turns a ResponseReader into a GetHomeScreenQuery.ScreenItem by calling the
 * companion invoke of ScreenItem.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object ScreensScreenItemReader : (ResponseReader) -> GetHomeScreenQuery.ScreenItem {
  override fun invoke(reader: ResponseReader): GetHomeScreenQuery.ScreenItem =
      GetHomeScreenQuery.ScreenItem.invoke(reader)
}
