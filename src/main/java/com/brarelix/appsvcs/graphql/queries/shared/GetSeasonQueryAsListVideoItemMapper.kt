/*
 * Wraps GetSeasonQuery.AsListVideoItem.invoke as an Apollo ResponseFieldMapper; map forwards the
 * given reader and returns the parsed video item with no extra work.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeasonQueryAsListVideoItemMapper : ResponseFieldMapper<GetSeasonQuery.AsListVideoItem> {
  override fun map(responseReader: ResponseReader): GetSeasonQuery.AsListVideoItem =
      GetSeasonQuery.AsListVideoItem.invoke(responseReader)
}
