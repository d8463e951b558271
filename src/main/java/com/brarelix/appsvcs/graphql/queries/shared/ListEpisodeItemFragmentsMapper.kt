/*
 * Reads the Fragments holder of AsListEpisodeItem from a response reader; results come back typed
 * Any, so code using this mapper must cast them.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetHomeScreenQuery.AsListEpisodeItem
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ListEpisodeItemFragmentsMapper : ResponseFieldMapper<Any> {

    override fun map(responseReader: ResponseReader): Any {
        return AsListEpisodeItem.Fragments.invoke(responseReader)
    }
}
