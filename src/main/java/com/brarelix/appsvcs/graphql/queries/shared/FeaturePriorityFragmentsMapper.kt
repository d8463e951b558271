/*
 * ResponseFieldMapper that reads AsFeaturePriority.Fragments from the given reader; the map result
 * is typed Any, so the consumer casts it to the fragments holder.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetHomeScreenQuery.AsFeaturePriority
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class FeaturePriorityFragmentsMapper: ResponseFieldMapper<Any> {

    override fun map(responseReader: ResponseReader): Any {
        return AsFeaturePriority.Fragments.invoke(responseReader)
    }
}
