/*
 * Wraps GetSeasonQuery.AsListSeriesItem.invoke as an Apollo ResponseFieldMapper; map forwards the
 * given reader and returns the parsed series item with no extra work.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeasonQueryAsListSeriesItemMapper : ResponseFieldMapper<GetSeasonQuery.AsListSeriesItem> {
  override fun map(responseReader: ResponseReader): GetSeasonQuery.AsListSeriesItem =
      GetSeasonQuery.AsListSeriesItem.invoke(responseReader)
}
