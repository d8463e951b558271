/*
 * A stateless singleton Function1 that reads an AsLocations value by handing the reader to
 * AsLocations.invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object GetSeriesScreenQueryScreenItemAsLocationsReader : Function1<ResponseReader,
    GetSeriesScreenQuery.AsLocations> {
  override fun invoke(reader: ResponseReader): GetSeriesScreenQuery.AsLocations =
      GetSeriesScreenQuery.AsLocations.invoke(reader)
}
