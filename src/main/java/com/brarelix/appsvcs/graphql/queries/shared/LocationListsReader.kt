/*
 * Function object that passes a ResponseReader to the companion invoke of GetHomeScreenQuery.Lists
 * and returns its result.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object LocationListsReader : (ResponseReader) -> GetHomeScreenQuery.Lists {
  override fun invoke(reader: ResponseReader): GetHomeScreenQuery.Lists =
      GetHomeScreenQuery.Lists.invoke(reader)
}
