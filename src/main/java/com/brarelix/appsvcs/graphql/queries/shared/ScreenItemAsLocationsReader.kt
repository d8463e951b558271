/*
 * Function object that passes a ResponseReader to the companion invoke of
 * GetHomeScreenQuery.AsLocations and returns its result unchanged.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object ScreenItemAsLocationsReader : (ResponseReader) -> GetHomeScreenQuery.AsLocations {
  override fun invoke(reader: ResponseReader): GetHomeScreenQuery.AsLocations =
      GetHomeScreenQuery.AsLocations.invoke(reader)
}
