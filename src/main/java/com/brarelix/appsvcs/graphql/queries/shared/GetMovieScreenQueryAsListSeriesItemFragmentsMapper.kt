/*
 * Reads the Fragments of a GetMovieScreenQuery AsListSeriesItem through Fragments.invoke, keeping
 * the exact Fragments type, so callers need no cast.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetMovieScreenQueryAsListSeriesItemFragmentsMapper : ResponseFieldMapper<GetMovieScreenQuery.AsListSeriesItem.Fragments> {
  override fun map(responseReader: ResponseReader): GetMovieScreenQuery.AsListSeriesItem.Fragments =
      GetMovieScreenQuery.AsListSeriesItem.Fragments.invoke(responseReader)
}
