/*
 * Maps a response reader to GetHomeVideoProgressQuery.AsListVideoItem1 through its invoke; the
 * mapper holds no fields, so any instance can be reused freely.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetHomeVideoProgressQueryAsListVideoItem1Mapper : ResponseFieldMapper<GetHomeVideoProgressQuery.AsListVideoItem1> {
    override fun map(responseReader: ResponseReader): GetHomeVideoProgressQuery.AsListVideoItem1 =
            GetHomeVideoProgressQuery.AsListVideoItem1.invoke(responseReader)
}
