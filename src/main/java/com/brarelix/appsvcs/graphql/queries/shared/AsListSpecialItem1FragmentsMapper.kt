/*
 * Adapts GetHomeScreenQuery.AsListSpecialItem1.Fragments to Apollo's ResponseFieldMapper interface
 * by handing the reader unchanged to that type's invoke and returning its result.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsListSpecialItem1FragmentsMapper: ResponseFieldMapper<GetHomeScreenQuery.AsListSpecialItem1.Fragments> {
  override fun map(responseReader: ResponseReader): GetHomeScreenQuery.AsListSpecialItem1.Fragments {
    return GetHomeScreenQuery.AsListSpecialItem1.Fragments.invoke(responseReader)
  }
}
