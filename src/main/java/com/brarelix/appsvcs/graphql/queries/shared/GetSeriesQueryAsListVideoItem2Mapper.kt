/*
 * Wraps GetSeriesQuery.AsListVideoItem2.invoke as an Apollo ResponseFieldMapper; map forwards the
 * given reader and returns the parsed object as it comes back.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesQueryAsListVideoItem2Mapper : ResponseFieldMapper<GetSeriesQuery.AsListVideoItem2> {
  override fun map(responseReader: ResponseReader): GetSeriesQuery.AsListVideoItem2 =
      GetSeriesQuery.AsListVideoItem2.invoke(responseReader)
}
