package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Singleton function that parses one GetSeriesQuery.Summary1 from a ResponseReader via its
 * companion's invoke.
 */
internal object Summary1Reader : Function1<ResponseReader, GetSeriesQuery.Summary1> {
  override fun invoke(reader: ResponseReader) = GetSeriesQuery.Summary1.Companion.invoke(reader)
}
