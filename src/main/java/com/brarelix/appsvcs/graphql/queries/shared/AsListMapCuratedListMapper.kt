/*
 * Adapts GetSeasonQuery.AsListMapCuratedList.invoke to Apollo's ResponseFieldMapper interface, so
 * it can be passed wherever a mapper is expected; it holds no state.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsListMapCuratedListMapper : ResponseFieldMapper<GetSeasonQuery.AsListMapCuratedList> {
  override fun map(responseReader: ResponseReader): GetSeasonQuery.AsListMapCuratedList =
      GetSeasonQuery.AsListMapCuratedList.invoke(responseReader)
}
