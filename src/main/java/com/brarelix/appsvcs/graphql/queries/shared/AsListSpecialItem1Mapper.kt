/*
 * Adapts GetHomeScreenQuery.AsListSpecialItem1 to Apollo's ResponseFieldMapper interface and reads
 * nothing itself, so all parsing and any failure come from that type's invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsListSpecialItem1Mapper: ResponseFieldMapper<GetHomeScreenQuery.AsListSpecialItem1> {
  override fun map(responseReader: ResponseReader): GetHomeScreenQuery.AsListSpecialItem1 {
    return GetHomeScreenQuery.AsListSpecialItem1.invoke(responseReader)
  }
}
