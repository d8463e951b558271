/*
 * Function object that passes a ResponseReader to the companion invoke of
 * GetHomeScreenQuery.AsSpecial and returns its result.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object Item2AsSpecialReader : (ResponseReader) -> GetHomeScreenQuery.AsSpecial {
  override fun invoke(reader: ResponseReader): GetHomeScreenQuery.AsSpecial =
      GetHomeScreenQuery.AsSpecial.invoke(reader)
}
