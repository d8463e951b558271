/*
 * Builds an AsFeaturePriority by passing the reader straight to its companion invoke; the mapper's
 * Any return type means callers cast the result.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetHomeScreenQuery.AsFeaturePriority
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class FeaturePriorityMapper: ResponseFieldMapper<Any> {

    override fun map(responseReader: ResponseReader): Any {
        return AsFeaturePriority.invoke(responseReader)
    }
}
