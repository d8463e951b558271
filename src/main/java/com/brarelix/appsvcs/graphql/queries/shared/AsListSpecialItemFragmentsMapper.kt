/*
 * Adapts GetHomeScreenQuery.AsListSpecialItem.Fragments to Apollo's ResponseFieldMapper interface
 * by handing the reader unchanged to that type's invoke and returning its result.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsListSpecialItemFragmentsMapper: ResponseFieldMapper<GetHomeScreenQuery.AsListSpecialItem.Fragments> {
  override fun map(responseReader: ResponseReader): GetHomeScreenQuery.AsListSpecialItem.Fragments {
    return GetHomeScreenQuery.AsListSpecialItem.Fragments.invoke(responseReader)
  }
}
