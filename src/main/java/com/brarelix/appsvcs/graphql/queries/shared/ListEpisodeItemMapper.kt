/*
 * ResponseFieldMapper delegating to AsListEpisodeItem.invoke; the reader is passed through
 * unchanged and the built object returned as Any.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetHomeScreenQuery.AsListEpisodeItem
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ListEpisodeItemMapper : ResponseFieldMapper<Any> {

    override fun map(responseReader: ResponseReader): Any {
        return AsListEpisodeItem.invoke(responseReader)
    }
}
