/*
 * Function1 singleton for AsListTopicItem2 that hands the reader to that type's companion invoke
 * and returns its result unchanged.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object ListAsListTopicItem2Reader : Function1<ResponseReader,
    GetSeriesScreenQuery.AsListTopicItem2> {
  override fun invoke(reader: ResponseReader): GetSeriesScreenQuery.AsListTopicItem2 =
      GetSeriesScreenQuery.AsListTopicItem2.invoke(reader)
}
