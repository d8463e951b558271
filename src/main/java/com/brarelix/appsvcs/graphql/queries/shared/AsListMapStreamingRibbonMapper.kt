/*
 * Exposes GetSeriesQuery.AsListMapStreamingRibbon parsing as an Apollo ResponseFieldMapper,
 * passing the caller's reader to AsListMapStreamingRibbon.invoke and returning its result
 * unchanged.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsListMapStreamingRibbonMapper : ResponseFieldMapper<GetSeriesQuery.AsListMapStreamingRibbon> {
  override fun map(responseReader: ResponseReader): GetSeriesQuery.AsListMapStreamingRibbon =
      GetSeriesQuery.AsListMapStreamingRibbon.invoke(responseReader)
}
