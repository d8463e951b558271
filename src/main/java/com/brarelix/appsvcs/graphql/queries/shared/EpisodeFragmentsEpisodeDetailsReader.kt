/*
 * Wraps EpisodeDetails.invoke as a reader function object, so the episode fragment can be read
 * wherever a ResponseReader function is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.EpisodeDetails
import com.apollographql.apollo.api.internal.ResponseReader

internal object EpisodeFragmentsEpisodeDetailsReader : ((ResponseReader) -> EpisodeDetails) {
  override operator fun invoke(reader: ResponseReader): EpisodeDetails =
      EpisodeDetails.invoke(reader)
}
