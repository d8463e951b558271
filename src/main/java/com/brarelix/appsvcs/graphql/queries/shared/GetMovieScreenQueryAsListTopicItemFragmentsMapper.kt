/*
 * Lets AsListTopicItem.Fragments be parsed through a ResponseFieldMapper; field order and null
 * handling come entirely from Fragments.invoke, since map only forwards the reader.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetMovieScreenQueryAsListTopicItemFragmentsMapper : ResponseFieldMapper<GetMovieScreenQuery.AsListTopicItem.Fragments> {
  override fun map(responseReader: ResponseReader): GetMovieScreenQuery.AsListTopicItem.Fragments =
      GetMovieScreenQuery.AsListTopicItem.Fragments.invoke(responseReader)
}
