/*
 * Adapts GetSeasonQuery.AsListMapSeasonPreview.invoke to Apollo's ResponseFieldMapper interface,
 * so it can be passed wherever a mapper is expected; each call just forwards the reader.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsListMapSeasonPreviewMapper : ResponseFieldMapper<GetSeasonQuery.AsListMapSeasonPreview> {
  override fun map(responseReader: ResponseReader): GetSeasonQuery.AsListMapSeasonPreview =
      GetSeasonQuery.AsListMapSeasonPreview.invoke(responseReader)
}
