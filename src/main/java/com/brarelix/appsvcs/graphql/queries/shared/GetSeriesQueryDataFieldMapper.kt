/*
 * Wraps GetSeriesQuery.Data.invoke as an Apollo ResponseFieldMapper; it calls the same parser as
 * GetSeriesQueryDataMapper, so the two are interchangeable.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSeriesQueryDataFieldMapper : ResponseFieldMapper<GetSeriesQuery.Data> {
    override fun map(responseReader: ResponseReader): GetSeriesQuery.Data {
        return GetSeriesQuery.Data.invoke(responseReader)
    }
}
