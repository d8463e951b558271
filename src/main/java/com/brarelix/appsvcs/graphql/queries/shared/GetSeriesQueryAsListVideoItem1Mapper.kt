/*
 * Wraps GetSeriesQuery.AsListVideoItem1.invoke as an Apollo ResponseFieldMapper; map forwards the
 * given reader and returns the parsed object as it comes back.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesQueryAsListVideoItem1Mapper : ResponseFieldMapper<GetSeriesQuery.AsListVideoItem1> {
  override fun map(responseReader: ResponseReader): GetSeriesQuery.AsListVideoItem1 =
      GetSeriesQuery.AsListVideoItem1.invoke(responseReader)
}
