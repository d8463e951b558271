/*
 * Function1 singleton for AsListVideoItem2; invoke adds no logic of its own and forwards the
 * reader to the companion invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object ListAsListVideoItem2Reader : Function1<ResponseReader,
    GetSeriesScreenQuery.AsListVideoItem2> {
  override fun invoke(reader: ResponseReader): GetSeriesScreenQuery.AsListVideoItem2 =
      GetSeriesScreenQuery.AsListVideoItem2.invoke(reader)
}
