/*
 * Adapts GetHomeScreenQuery.AsListSeriesItem.Fragments to Apollo's ResponseFieldMapper interface
 * by handing the reader unchanged to that type's invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsListSeriesItemFragmentsMapper: ResponseFieldMapper<GetHomeScreenQuery.AsListSeriesItem.Fragments> {
  override fun map(responseReader: ResponseReader): GetHomeScreenQuery.AsListSeriesItem.Fragments {
    return GetHomeScreenQuery.AsListSeriesItem.Fragments.invoke(responseReader)
  }
}
