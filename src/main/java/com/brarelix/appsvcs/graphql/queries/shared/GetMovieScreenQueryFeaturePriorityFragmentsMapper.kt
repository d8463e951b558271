/*
 * Produces AsFeaturePriority.Fragments by calling AsFeaturePriority.Fragments(responseReader)
 * rather than a named invoke; any error that call raises reaches the caller of map unchanged.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetMovieScreenQueryFeaturePriorityFragmentsMapper :
    ResponseFieldMapper<GetMovieScreenQuery.AsFeaturePriority.Fragments> {
  override fun map(responseReader: ResponseReader): GetMovieScreenQuery.AsFeaturePriority.Fragments =
      GetMovieScreenQuery.AsFeaturePriority.Fragments(responseReader)
}
