/*
 * Wraps the companion parser of the EpisodeDetails fragment as a singleton function that turns a
 * ResponseReader into EpisodeDetails.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.EpisodeDetails
import com.apollographql.apollo.api.internal.ResponseReader

internal object EpisodeDetailsReader : Function1<ResponseReader, EpisodeDetails> {
  override fun invoke(reader: ResponseReader) = EpisodeDetails.Companion.invoke(reader)
}
