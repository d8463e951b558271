/*
 * Exposes the companion invoke of GetHomeScreenQuery.AsListTopicItem1 as a function object that
 * takes a ResponseReader and returns that call's result unchanged.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object Item1AsListTopicItem1Reader : (ResponseReader) ->
        GetHomeScreenQuery.AsListTopicItem1 {
  override fun invoke(reader: ResponseReader): GetHomeScreenQuery.AsListTopicItem1 =
      GetHomeScreenQuery.AsListTopicItem1.invoke(reader)
}
