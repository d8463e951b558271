/*
 * Maps a response reader to a Summary by handing it to Summary.invoke, so it can serve as a
 * ResponseFieldMapper.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SummaryMapper : ResponseFieldMapper<GetSeasonQuery.Summary> {
    override fun map(responseReader: ResponseReader): GetSeasonQuery.Summary {
      return GetSeasonQuery.Summary.invoke(responseReader)
    }
}
