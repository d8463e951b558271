/*
 * Wraps AsListEpisodeItem2.invoke as a ResponseFieldMapper so the query's response parsing can
 * build an AsListEpisodeItem2 from whichever ResponseReader it supplies.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper

class AsListEpisodeItem2Mapper: ResponseFieldMapper<GetHomeVideoProgressQuery.AsListEpisodeItem2> {
    override fun map(reader: com.apollographql.apollo.api.internal.ResponseReader): GetHomeVideoProgressQuery.AsListEpisodeItem2? {
        return GetHomeVideoProgressQuery.AsListEpisodeItem2.invoke(reader)
    }

}
