/*
 * ResponseFieldMapper wrapper around AsListVideoItem.Fragments.invoke; it holds no fields, so one
 * instance can be reused for every read.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetMovieScreenQueryAsListVideoItemFragmentsMapper : ResponseFieldMapper<GetMovieScreenQuery.AsListVideoItem.Fragments> {
  override fun map(responseReader: ResponseReader): GetMovieScreenQuery.AsListVideoItem.Fragments =
      GetMovieScreenQuery.AsListVideoItem.Fragments.invoke(responseReader)
}
