/*
 * Adapts GetHomeScreenQuery.AsListFeatureItem1 to Apollo's ResponseFieldMapper interface and reads
 * nothing itself, so all parsing and any failure come from that type's invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsListFeatureItem1Mapper: ResponseFieldMapper<GetHomeScreenQuery.AsListFeatureItem1> {
  override fun map(responseReader: ResponseReader): GetHomeScreenQuery.AsListFeatureItem1 {
    return GetHomeScreenQuery.AsListFeatureItem1.invoke(responseReader)
  }
}
