/*
 * Function1 singleton for AsListSpecialItem2: it adds no logic and returns whatever that type's
 * companion invoke builds from the reader.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object ListAsListSpecialItem2Reader : Function1<ResponseReader,
    GetSeriesScreenQuery.AsListSpecialItem2> {
  override fun invoke(reader: ResponseReader): GetSeriesScreenQuery.AsListSpecialItem2 =
      GetSeriesScreenQuery.AsListSpecialItem2.invoke(reader)
}
