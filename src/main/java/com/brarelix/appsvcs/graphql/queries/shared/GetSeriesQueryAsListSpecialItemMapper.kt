/*
 * Wraps GetSeriesQuery.AsListSpecialItem.invoke as an Apollo ResponseFieldMapper; map forwards the
 * given reader and returns the parsed special item with no extra work.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesQueryAsListSpecialItemMapper : ResponseFieldMapper<GetSeriesQuery.AsListSpecialItem> {
  override fun map(responseReader: ResponseReader): GetSeriesQuery.AsListSpecialItem =
      GetSeriesQuery.AsListSpecialItem.invoke(responseReader)
}
