/*
 * Adapts GetHomeScreenQuery.AsListMovieItem1 to Apollo's ResponseFieldMapper interface and reads
 * nothing itself, so all parsing and any failure come from that type's invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsListMovieItem1Mapper: ResponseFieldMapper<GetHomeScreenQuery.AsListMovieItem1> {
  override fun map(responseReader: ResponseReader): GetHomeScreenQuery.AsListMovieItem1 {
    return GetHomeScreenQuery.AsListMovieItem1.invoke(responseReader)
  }
}
