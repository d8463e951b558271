/*
 * Reads each element of an episodes list by reading it as an object and delegating its fields to
 * SeasonEpisodeReader.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object SeasonEpisodesListReader : ((ResponseReader.ListItemReader) -> GetSeasonQuery.Episode) {
  override operator fun invoke(reader: ResponseReader.ListItemReader): GetSeasonQuery.Episode =
      reader.readObject(SeasonEpisodeReader)
}
