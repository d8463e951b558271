/*
 * Exposes AsListEpisodeItem1 parsing as a ResponseFieldMapper: map passes the reader to
 * AsListEpisodeItem1.invoke, which reads the fields and returns the built object.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper

class AsListEpisodeItem1Mapper: ResponseFieldMapper<GetHomeVideoProgressQuery.AsListEpisodeItem1> {
    override fun map(reader: com.apollographql.apollo.api.internal.ResponseReader): GetHomeVideoProgressQuery.AsListEpisodeItem1? {
        return GetHomeVideoProgressQuery.AsListEpisodeItem1.invoke(reader)
    }

}
