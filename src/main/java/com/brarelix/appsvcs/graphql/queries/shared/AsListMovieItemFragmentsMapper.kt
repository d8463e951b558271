/*
 * Adapts GetHomeScreenQuery.AsListMovieItem.Fragments to Apollo's ResponseFieldMapper interface by
 * handing the reader unchanged to that type's invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsListMovieItemFragmentsMapper: ResponseFieldMapper<GetHomeScreenQuery.AsListMovieItem.Fragments> {
  override fun map(responseReader: ResponseReader): GetHomeScreenQuery.AsListMovieItem.Fragments {
    return GetHomeScreenQuery.AsListMovieItem.Fragments.invoke(responseReader)
  }
}
