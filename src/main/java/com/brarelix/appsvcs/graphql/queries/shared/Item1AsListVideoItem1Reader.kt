/*
 * Exposes the companion invoke of GetHomeScreenQuery.AsListVideoItem1 as a function object that
 * takes a ResponseReader and returns that call's result unchanged.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object Item1AsListVideoItem1Reader : (ResponseReader) ->
        GetHomeScreenQuery.AsListVideoItem1 {
  override fun invoke(reader: ResponseReader): GetHomeScreenQuery.AsListVideoItem1 =
      GetHomeScreenQuery.AsListVideoItem1.invoke(reader)
}
