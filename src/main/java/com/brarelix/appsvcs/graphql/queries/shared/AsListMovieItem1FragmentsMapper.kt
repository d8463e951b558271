/*
 * Adapts GetHomeScreenQuery.AsListMovieItem1.Fragments to Apollo's ResponseFieldMapper interface
 * by handing the reader unchanged to that type's invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsListMovieItem1FragmentsMapper: ResponseFieldMapper<GetHomeScreenQuery.AsListMovieItem1.Fragments> {
  override fun map(responseReader: ResponseReader): GetHomeScreenQuery.AsListMovieItem1.Fragments {
    return GetHomeScreenQuery.AsListMovieItem1.Fragments.invoke(responseReader)
  }
}
