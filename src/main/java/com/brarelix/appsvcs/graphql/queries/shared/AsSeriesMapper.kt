/*
 * A ResponseFieldMapper whose map delegates to GetHomeScreenQuery.AsSeries.invoke, so callers
 * receive the parsed object typed as Any.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsSeriesMapper : ResponseFieldMapper<Any> {
  override fun map(responseReader: ResponseReader): Any =
      GetHomeScreenQuery.AsSeries.invoke(responseReader)
}
