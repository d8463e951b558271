/*
 * Forwards the reader to AsListTopicItem.invoke and returns its result unchanged, making that
 * parser usable wherever a ResponseFieldMapper is asked for.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetMovieScreenQueryAsListTopicItemMapper : ResponseFieldMapper<GetMovieScreenQuery.AsListTopicItem> {
  override fun map(responseReader: ResponseReader): GetMovieScreenQuery.AsListTopicItem =
      GetMovieScreenQuery.AsListTopicItem.invoke(responseReader)
}
