/*
 * Adapts GetHomeScreenQuery.AsListSeriesItem1 to Apollo's ResponseFieldMapper interface and reads
 * nothing itself, so all parsing and any failure come from that type's invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsListSeriesItem1Mapper: ResponseFieldMapper<GetHomeScreenQuery.AsListSeriesItem1> {
  override fun map(responseReader: ResponseReader): GetHomeScreenQuery.AsListSeriesItem1 {
    return GetHomeScreenQuery.AsListSeriesItem1.invoke(responseReader)
  }
}
