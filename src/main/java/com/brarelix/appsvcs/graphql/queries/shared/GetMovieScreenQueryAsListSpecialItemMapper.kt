package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts AsListSpecialItem.invoke to ResponseFieldMapper; it is separate from
 * GetMovieScreenQueryAsListSpecialItem1Mapper because the two result types differ.
 */
class GetMovieScreenQueryAsListSpecialItemMapper : ResponseFieldMapper<GetMovieScreenQuery.AsListSpecialItem> {
  override fun map(responseReader: ResponseReader): GetMovieScreenQuery.AsListSpecialItem =
      GetMovieScreenQuery.AsListSpecialItem.invoke(responseReader)
}
