/*
 * Adapts GetSeriesQuery.AsListMapSeriesPreview parsing to Apollo's ResponseFieldMapper interface
 * by passing the caller's reader straight to AsListMapSeriesPreview.invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsListMapSeriesPreviewMapper : ResponseFieldMapper<GetSeriesQuery.AsListMapSeriesPreview> {
  override fun map(responseReader: ResponseReader): GetSeriesQuery.AsListMapSeriesPreview =
      GetSeriesQuery.AsListMapSeriesPreview.invoke(responseReader)
}
