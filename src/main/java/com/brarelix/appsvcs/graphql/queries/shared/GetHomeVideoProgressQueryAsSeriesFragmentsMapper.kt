/*
 * Reads the Fragments of an AsSeries in a GetHomeVideoProgressQuery response; declared as an
 * object, so one shared stateless instance serves every caller.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object GetHomeVideoProgressQueryAsSeriesFragmentsMapper : ResponseFieldMapper<GetHomeVideoProgressQuery.AsSeries.Fragments> {
  override fun map(responseReader: ResponseReader): GetHomeVideoProgressQuery.AsSeries.Fragments =
      GetHomeVideoProgressQuery.AsSeries.Fragments.invoke(responseReader)
}
