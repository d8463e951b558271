/*
 * Maps a response reader to the Fragments holder of a Summary through Fragments.invoke, so it can
 * serve as a ResponseFieldMapper.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SummaryFragmentsMapper : ResponseFieldMapper<GetSeasonQuery.Summary.Fragments> {
    override fun map(responseReader: ResponseReader): GetSeasonQuery.Summary.Fragments {
      return GetSeasonQuery.Summary.Fragments.invoke(responseReader)
    }
}
