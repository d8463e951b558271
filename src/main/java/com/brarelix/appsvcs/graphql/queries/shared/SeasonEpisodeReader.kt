/*
 * Function object that reads one GetSeasonQuery.Episode by delegating to Episode.invoke on the
 * given reader.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object SeasonEpisodeReader : ((ResponseReader) -> GetSeasonQuery.Episode) {
  override operator fun invoke(reader: ResponseReader): GetSeasonQuery.Episode = GetSeasonQuery.Episode.invoke(reader)
}
