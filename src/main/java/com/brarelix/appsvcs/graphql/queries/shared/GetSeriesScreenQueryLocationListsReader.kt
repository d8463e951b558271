/*
 * A stateless singleton Function1 that reads a Lists value by passing the reader to Lists.invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object GetSeriesScreenQueryLocationListsReader : Function1<ResponseReader, GetSeriesScreenQuery.Lists> {
  override fun invoke(reader: ResponseReader): GetSeriesScreenQuery.Lists = GetSeriesScreenQuery.Lists.invoke(reader)
}
