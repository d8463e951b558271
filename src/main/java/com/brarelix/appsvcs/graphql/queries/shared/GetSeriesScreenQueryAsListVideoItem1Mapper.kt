/*
 * Builds an AsListVideoItem1 by forwarding the reader to its invoke; the result is declared
 * nullable, so callers must handle null.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesScreenQueryAsListVideoItem1Mapper : ResponseFieldMapper<GetSeriesScreenQuery.AsListVideoItem1?> {
    override fun map(reader: ResponseReader): GetSeriesScreenQuery.AsListVideoItem1? {
        return GetSeriesScreenQuery.AsListVideoItem1.invoke(reader)
    }
}
