/*
 * Builds a GetMovieScreenQuery.AsListVideoItem1 from a ResponseReader by delegating to its invoke,
 * giving that parser the ResponseFieldMapper shape Apollo code expects.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetMovieScreenQueryAsListVideoItem1Mapper : ResponseFieldMapper<GetMovieScreenQuery.AsListVideoItem1> {
  override fun map(responseReader: ResponseReader): GetMovieScreenQuery.AsListVideoItem1 =
      GetMovieScreenQuery.AsListVideoItem1.invoke(responseReader)
}
