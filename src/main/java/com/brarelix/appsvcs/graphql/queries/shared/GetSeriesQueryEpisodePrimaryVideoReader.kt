/*
 * Reader function that builds a PrimaryVideo by passing the ResponseReader to PrimaryVideo.invoke,
 * so it can be given where a lambda is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesQuery.PrimaryVideo
import com.apollographql.apollo.api.internal.ResponseReader

internal object GetSeriesQueryEpisodePrimaryVideoReader : Function1<ResponseReader, PrimaryVideo> {
  override fun invoke(reader: ResponseReader): PrimaryVideo = PrimaryVideo.invoke(reader)
}
