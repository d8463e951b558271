package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reader twin of GetSeriesQuerySeasonExtrasMapper; both call the same companion parser.
 */
internal object GetSeriesQuerySeasonExtrasReader : Function1<ResponseReader, GetSeriesQuery.SeasonExtras> {
  override fun invoke(reader: ResponseReader) = GetSeriesQuery.SeasonExtras.Companion.invoke(reader)
}
