/*
 * Adapts GetHomeScreenQuery.AsListFeatureItem to Apollo's ResponseFieldMapper interface and reads
 * nothing itself, so all parsing and any failure come from that type's invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsListFeatureItemMapper: ResponseFieldMapper<GetHomeScreenQuery.AsListFeatureItem> {
  override fun map(responseReader: ResponseReader): GetHomeScreenQuery.AsListFeatureItem {
    return GetHomeScreenQuery.AsListFeatureItem.invoke(responseReader)
  }
}
