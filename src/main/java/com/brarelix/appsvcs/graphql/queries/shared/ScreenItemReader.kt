/*
 * Wraps the ScreenItem factory as a singleton function object; ScreenItemsListReader calls it
 * inside readObject for each list entry.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object ScreenItemReader : (ResponseReader) -> GetHomeVideoProgressQuery.ScreenItem {
  override fun invoke(reader: ResponseReader): GetHomeVideoProgressQuery.ScreenItem =
      GetHomeVideoProgressQuery.ScreenItem.invoke(reader)
}
