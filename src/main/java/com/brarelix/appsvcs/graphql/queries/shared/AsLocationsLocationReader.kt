/*
 * A file-private Function1 that builds a GetHomeScreenQuery.Location from a ResponseReader by
 * delegating to Location.invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

private object AsLocationsLocationReader : Function1<ResponseReader, GetHomeScreenQuery.Location> {
  override fun invoke(reader: ResponseReader): GetHomeScreenQuery.Location =
      GetHomeScreenQuery.Location.invoke(reader)
}
