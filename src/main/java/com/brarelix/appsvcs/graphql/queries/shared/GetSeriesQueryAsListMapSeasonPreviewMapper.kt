/*
 * Wraps GetSeriesQuery.AsListMapSeasonPreview.invoke as an Apollo ResponseFieldMapper; map
 * forwards the reader it receives and returns the parsed season-preview variant with no extra
 * work.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesQueryAsListMapSeasonPreviewMapper : ResponseFieldMapper<GetSeriesQuery.AsListMapSeasonPreview> {
  override fun map(responseReader: ResponseReader): GetSeriesQuery.AsListMapSeasonPreview =
      GetSeriesQuery.AsListMapSeasonPreview.invoke(responseReader)
}
