/*
 * Adapts the Screens factory to ResponseFieldMapper, so any consumer of that interface can build a
 * Screens value from a ResponseReader by delegation.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ScreensFieldMapper : ResponseFieldMapper<GetHomeVideoProgressQuery.Screens> {
  override fun map(responseReader: ResponseReader): GetHomeVideoProgressQuery.Screens =
      GetHomeVideoProgressQuery.Screens.invoke(responseReader)
}
