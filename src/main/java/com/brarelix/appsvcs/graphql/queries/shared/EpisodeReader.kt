/*
 * Singleton function that parses one GetSeriesQuery.Episode by delegating to its companion's
 * invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object EpisodeReader : Function1<ResponseReader, GetSeriesQuery.Episode> {
  override fun invoke(reader: ResponseReader) = GetSeriesQuery.Episode.Companion.invoke(reader)
}
