/*
 * Wraps AsListSeriesItem2 parsing in a Function1 singleton that passes the reader straight to that
 * type's companion invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object ListAsListSeriesItem2Reader : Function1<ResponseReader,
    GetSeriesScreenQuery.AsListSeriesItem2> {
  override fun invoke(reader: ResponseReader): GetSeriesScreenQuery.AsListSeriesItem2 =
      GetSeriesScreenQuery.AsListSeriesItem2.invoke(reader)
}
