/*
 * Parses SeriesExtras like SeriesExtrasFieldMapper does, but in the form of a plain function that
 * a nested object read can take.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object SeriesExtrasReader : (ResponseReader) -> GetSeriesQuery.SeriesExtras {
  public override fun invoke(reader: ResponseReader): GetSeriesQuery.SeriesExtras =
      GetSeriesQuery.SeriesExtras.invoke(reader)
}
