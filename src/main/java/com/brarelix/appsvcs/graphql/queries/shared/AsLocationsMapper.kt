/*
 * A ResponseFieldMapper whose map passes the reader to GetHomeScreenQuery.AsLocations.invoke, so
 * callers receive the parsed object as Any.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsLocationsMapper : ResponseFieldMapper<Any> {
  override fun map(responseReader: ResponseReader): Any =
      GetHomeScreenQuery.AsLocations.invoke(responseReader)
}
