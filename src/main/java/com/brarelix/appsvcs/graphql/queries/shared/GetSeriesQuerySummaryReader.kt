/*
 * Wraps GetSeriesQuery.Summary.invoke as a stateless function object, so it can be handed to any
 * code expecting a (ResponseReader) -> Summary.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object GetSeriesQuerySummaryReader : (ResponseReader) -> GetSeriesQuery.Summary {
  public override fun invoke(reader: ResponseReader): GetSeriesQuery.Summary =
      GetSeriesQuery.Summary.invoke(reader)
}
