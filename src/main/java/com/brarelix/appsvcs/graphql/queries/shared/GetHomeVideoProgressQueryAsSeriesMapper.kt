/*
 * Singleton mapper that reads GetHomeVideoProgressQuery.AsSeries from a response reader by
 * delegating to AsSeries.invoke, holding no state of its own.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object GetHomeVideoProgressQueryAsSeriesMapper : ResponseFieldMapper<GetHomeVideoProgressQuery.AsSeries> {
  override fun map(responseReader: ResponseReader): GetHomeVideoProgressQuery.AsSeries =
      GetHomeVideoProgressQuery.AsSeries.invoke(responseReader)
}
