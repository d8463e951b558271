/*
 * A stateless singleton Function1 that reads an AsList value by handing the reader to
 * AsList.invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object GetSeriesScreenQueryScreenItemAsListReader : Function1<ResponseReader, GetSeriesScreenQuery.AsList> {
  override fun invoke(reader: ResponseReader): GetSeriesScreenQuery.AsList =
      GetSeriesScreenQuery.AsList.invoke(reader)
}
