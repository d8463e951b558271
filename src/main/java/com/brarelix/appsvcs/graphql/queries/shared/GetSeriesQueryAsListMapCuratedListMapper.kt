/*
 * Wraps GetSeriesQuery.AsListMapCuratedList.invoke as an Apollo ResponseFieldMapper; map forwards
 * the reader it receives and returns the parsed curated-list variant with no extra work.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesQueryAsListMapCuratedListMapper : ResponseFieldMapper<GetSeriesQuery.AsListMapCuratedList> {
  override fun map(responseReader: ResponseReader): GetSeriesQuery.AsListMapCuratedList =
      GetSeriesQuery.AsListMapCuratedList.invoke(responseReader)
}
