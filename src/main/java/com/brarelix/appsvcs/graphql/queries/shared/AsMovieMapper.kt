/*
 * A ResponseFieldMapper that hands each reader to GetHomeScreenQuery.AsMovie.invoke and exposes
 * the parsed result only as Any.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsMovieMapper : ResponseFieldMapper<Any> {
  override fun map(responseReader: ResponseReader): Any =
      GetHomeScreenQuery.AsMovie.invoke(responseReader)
}
