/*
 * Maps a response reader to SeasonExtras by handing it to SeasonExtras.invoke, so it can serve
 * wherever a ResponseFieldMapper is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SeasonExtrasMapper : ResponseFieldMapper<GetSeasonQuery.SeasonExtras> {
    override fun map(responseReader: ResponseReader): GetSeasonQuery.SeasonExtras {
      return GetSeasonQuery.SeasonExtras.invoke(responseReader)
    }
}
