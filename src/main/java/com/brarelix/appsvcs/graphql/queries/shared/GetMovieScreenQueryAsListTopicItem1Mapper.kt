/*
 * Turns a ResponseReader into a GetMovieScreenQuery.AsListTopicItem1 by passing it unchanged to
 * that type's invoke; map reads nothing itself.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetMovieScreenQueryAsListTopicItem1Mapper : ResponseFieldMapper<GetMovieScreenQuery.AsListTopicItem1> {
  override fun map(responseReader: ResponseReader): GetMovieScreenQuery.AsListTopicItem1 =
      GetMovieScreenQuery.AsListTopicItem1.invoke(responseReader)
}
