/*
 * Reads the Fragments of a GetMovieScreenQuery AsListSeriesItem1 through Fragments.invoke; unlike
 * the Any-typed mappers beside it, its result keeps that exact type.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetMovieScreenQueryAsListSeriesItem1FragmentsMapper : ResponseFieldMapper<GetMovieScreenQuery.AsListSeriesItem1.Fragments> {
  override fun map(responseReader: ResponseReader): GetMovieScreenQuery.AsListSeriesItem1.Fragments =
      GetMovieScreenQuery.AsListSeriesItem1.Fragments.invoke(responseReader)
}
