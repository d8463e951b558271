/*
 * Adapts GetHomeScreenQuery.AsListMovieItem to Apollo's ResponseFieldMapper interface and reads
 * nothing itself, so all parsing and any failure come from its invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsListMovieItemMapper: ResponseFieldMapper<GetHomeScreenQuery.AsListMovieItem> {
  override fun map(responseReader: ResponseReader): GetHomeScreenQuery.AsListMovieItem {
    return GetHomeScreenQuery.AsListMovieItem.invoke(responseReader)
  }
}
