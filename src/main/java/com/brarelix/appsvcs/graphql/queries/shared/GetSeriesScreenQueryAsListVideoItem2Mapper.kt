/*
 * Builds an AsListVideoItem2 by forwarding the reader to its invoke; the result is declared
 * nullable, so callers must handle null.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesScreenQueryAsListVideoItem2Mapper : ResponseFieldMapper<GetSeriesScreenQuery.AsListVideoItem2?> {
    override fun map(reader: ResponseReader): GetSeriesScreenQuery.AsListVideoItem2? {
        return GetSeriesScreenQuery.AsListVideoItem2.invoke(reader)
    }
}
