/*
 * Builds one season from a response reader by delegating to the Season companion invoke function.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object SeasonReader : (ResponseReader) -> GetSeriesQuery.Season {
  public override fun invoke(reader: ResponseReader): GetSeriesQuery.Season =
      GetSeriesQuery.Season.invoke(reader)
}
