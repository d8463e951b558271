/*
 * Function object that passes a ResponseReader to the companion invoke of
 * GetHomeScreenQuery.AsSeries and returns its result.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object Item2AsSeriesReader : (ResponseReader) -> GetHomeScreenQuery.AsSeries {
  override fun invoke(reader: ResponseReader): GetHomeScreenQuery.AsSeries =
      GetHomeScreenQuery.AsSeries.invoke(reader)
}
