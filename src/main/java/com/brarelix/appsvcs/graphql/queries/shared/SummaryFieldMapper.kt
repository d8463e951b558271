/*
 * Lets Apollo build a GetSeriesQuery.Summary from a response object when it asks a
 * ResponseFieldMapper.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SummaryFieldMapper : ResponseFieldMapper<GetSeriesQuery.Summary> {
    override fun map(responseReader: ResponseReader): GetSeriesQuery.Summary {
        // Hands all field reading to the invoke operator on Summary's companion object.
        return GetSeriesQuery.Summary.invoke(responseReader)
    }
}
