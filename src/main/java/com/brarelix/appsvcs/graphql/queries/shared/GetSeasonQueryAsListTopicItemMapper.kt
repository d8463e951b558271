/*
 * Wraps GetSeasonQuery.AsListTopicItem.invoke as an Apollo ResponseFieldMapper; map forwards the
 * given reader and returns the parsed topic item with no extra work.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeasonQueryAsListTopicItemMapper : ResponseFieldMapper<GetSeasonQuery.AsListTopicItem> {
  override fun map(responseReader: ResponseReader): GetSeasonQuery.AsListTopicItem =
      GetSeasonQuery.AsListTopicItem.invoke(responseReader)
}
