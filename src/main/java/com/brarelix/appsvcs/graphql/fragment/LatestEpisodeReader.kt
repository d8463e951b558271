/*
 * A function-style reader that yields SeriesPreview.LatestEpisode by constructing it from the
 * ResponseReader it is invoked with.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object LatestEpisodeReader : Function1<ResponseReader, SeriesPreview.LatestEpisode> {
  public override operator fun invoke(reader: ResponseReader): SeriesPreview.LatestEpisode =
      SeriesPreview.LatestEpisode(reader)
}
