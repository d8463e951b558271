/*
 * Function1 singleton for AsRecommendations: invoke forwards the reader to that type's companion
 * invoke and returns the object unchanged.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object ScreenItemAsRecommendationsReader : Function1<ResponseReader,
    GetSeriesScreenQuery.AsRecommendations> {
  override fun invoke(reader: ResponseReader): GetSeriesScreenQuery.AsRecommendations =
      GetSeriesScreenQuery.AsRecommendations.invoke(reader)
}
