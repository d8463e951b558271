/*
 * Wraps AsListSpecialItem.Fragments.invoke as an Apollo ResponseFieldMapper so the Fragments value
 * can be parsed wherever a mapper object is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetMovieScreenQueryAsListSpecialItemFragmentsMapper : ResponseFieldMapper<GetMovieScreenQuery.AsListSpecialItem.Fragments> {
  override fun map(responseReader: ResponseReader): GetMovieScreenQuery.AsListSpecialItem.Fragments =
      GetMovieScreenQuery.AsListSpecialItem.Fragments.invoke(responseReader)
}
