/*
 * Exposes AsListTopicItem1.Fragments.invoke through the ResponseFieldMapper interface; the class
 * keeps no state, so one instance can be reused across reads.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetMovieScreenQueryAsListTopicItem1FragmentsMapper : ResponseFieldMapper<GetMovieScreenQuery.AsListTopicItem1.Fragments> {
  override fun map(responseReader: ResponseReader): GetMovieScreenQuery.AsListTopicItem1.Fragments =
      GetMovieScreenQuery.AsListTopicItem1.Fragments.invoke(responseReader)
}
