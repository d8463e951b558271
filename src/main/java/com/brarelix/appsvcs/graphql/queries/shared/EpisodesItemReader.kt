/*
 * Reads each list element as a nested object, handing its reader to EpisodeReader to build an
 * Episode.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object EpisodesItemReader : Function1<ResponseReader.ListItemReader, GetSeriesQuery.Episode> {
  override fun invoke(reader: ResponseReader.ListItemReader) = reader.readObject(EpisodeReader)
}
