/*
 * Adapts GetHomeScreenQuery.AsListFeatureItem.Fragments to Apollo's ResponseFieldMapper interface
 * by handing the reader unchanged to that type's invoke and returning its result.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsListFeatureItemFragmentsMapper: ResponseFieldMapper<GetHomeScreenQuery.AsListFeatureItem.Fragments> {
  override fun map(responseReader: ResponseReader): GetHomeScreenQuery.AsListFeatureItem.Fragments {
    return GetHomeScreenQuery.AsListFeatureItem.Fragments.invoke(responseReader)
  }
}
