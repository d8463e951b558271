/*
 * Implements ResponseFieldMapper for SeriesPreview.LatestEpisode, so each call to map constructs a
 * new object from the supplied reader.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class LatestEpisodeFieldMapper : ResponseFieldMapper<SeriesPreview.LatestEpisode> {
  public override fun map(responseReader: ResponseReader): SeriesPreview.LatestEpisode =
      SeriesPreview.LatestEpisode(responseReader)
}
