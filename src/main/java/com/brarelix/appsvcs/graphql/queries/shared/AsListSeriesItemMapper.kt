/*
 * Adapts GetHomeScreenQuery.AsListSeriesItem to Apollo's ResponseFieldMapper interface and reads
 * nothing itself, so all parsing and any failure come from that type's invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsListSeriesItemMapper: ResponseFieldMapper<GetHomeScreenQuery.AsListSeriesItem> {
  override fun map(responseReader: ResponseReader): GetHomeScreenQuery.AsListSeriesItem {
    return GetHomeScreenQuery.AsListSeriesItem.invoke(responseReader)
  }
}
