/*
 * Parses a GetMovieScreenQuery.AsListVideoItem by handing the ResponseReader to
 * AsListVideoItem.invoke; the mapper adds no checks or defaults of its own.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetMovieScreenQueryAsListVideoItemMapper : ResponseFieldMapper<GetMovieScreenQuery.AsListVideoItem> {
  override fun map(responseReader: ResponseReader): GetMovieScreenQuery.AsListVideoItem =
      GetMovieScreenQuery.AsListVideoItem.invoke(responseReader)
}
