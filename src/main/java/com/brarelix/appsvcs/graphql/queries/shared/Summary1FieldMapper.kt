/*
 * Lets Apollo build a GetSeriesQuery.Summary1 from a response object when it asks a
 * ResponseFieldMapper.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Summary1FieldMapper : ResponseFieldMapper<GetSeriesQuery.Summary1> {
    override fun map(responseReader: ResponseReader): GetSeriesQuery.Summary1 {
        // Hands all field reading to the invoke operator on Summary1's companion object.
        return GetSeriesQuery.Summary1.invoke(responseReader)
    }
}
