/*
 * Adapts the Location factory to ResponseFieldMapper; map forwards the reader and returns whatever
 * Location.invoke builds, without inspecting fields itself.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class LocationFieldMapper : ResponseFieldMapper<GetHomeVideoProgressQuery.Location> {
  override fun map(responseReader: ResponseReader): GetHomeVideoProgressQuery.Location =
      GetHomeVideoProgressQuery.Location.invoke(responseReader)
}
