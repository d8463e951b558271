/*
 * Wraps the AsLocations factory in a singleton function object that builds that fragment from a
 * ResponseReader, adding no logic.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsLocationsReader : (ResponseReader) -> GetHomeVideoProgressQuery.AsLocations {
  override fun invoke(reader: ResponseReader): GetHomeVideoProgressQuery.AsLocations =
      GetHomeVideoProgressQuery.AsLocations.invoke(reader)
}
