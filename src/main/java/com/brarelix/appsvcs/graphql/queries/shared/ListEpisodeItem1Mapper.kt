/*
 * Maps a response reader to AsListEpisodeItem1 through its companion invoke, returning it as Any
 * per the ResponseFieldMapper contract used here.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetHomeScreenQuery.AsListEpisodeItem1
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ListEpisodeItem1Mapper : ResponseFieldMapper<Any> {

    override fun map(responseReader: ResponseReader): Any {
        return AsListEpisodeItem1.invoke(responseReader)
    }
}
