/*
 * Gives GetSeasonQuery.AsListMovieItem.Fragments.invoke a ResponseFieldMapper form; map is one
 * delegating expression, so how the fragments are read is decided by invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeasonQueryAsListMovieItemFragmentsMapper : ResponseFieldMapper<GetSeasonQuery.AsListMovieItem.Fragments> {
  override fun map(responseReader: ResponseReader): GetSeasonQuery.AsListMovieItem.Fragments =
      GetSeasonQuery.AsListMovieItem.Fragments.invoke(responseReader)
}
