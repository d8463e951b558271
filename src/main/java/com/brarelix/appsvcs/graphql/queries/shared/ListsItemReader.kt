/*
 * Function object that turns a ResponseReader into a GetHomeScreenQuery.Item by calling Item's
 * companion invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object ListsItemReader : (ResponseReader) -> GetHomeScreenQuery.Item {
  override fun invoke(reader: ResponseReader): GetHomeScreenQuery.Item =
      GetHomeScreenQuery.Item.invoke(reader)
}
