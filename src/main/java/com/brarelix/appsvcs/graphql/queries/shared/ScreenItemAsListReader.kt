/*
 * Function object that passes a ResponseReader to the companion invoke of
 * GetHomeScreenQuery.AsList and returns its result.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object ScreenItemAsListReader : (ResponseReader) -> GetHomeScreenQuery.AsList {
  override fun invoke(reader: ResponseReader): GetHomeScreenQuery.AsList =
      GetHomeScreenQuery.AsList.invoke(reader)
}
