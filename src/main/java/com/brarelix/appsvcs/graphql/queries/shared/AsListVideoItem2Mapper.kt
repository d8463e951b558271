/*
 * Exposes GetHomeVideoProgressQuery.AsListVideoItem2.invoke as an Apollo ResponseFieldMapper,
 * where map forwards the reader and returns the result, so any exception from invoke propagates
 * unchanged.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsListVideoItem2Mapper : ResponseFieldMapper<GetHomeVideoProgressQuery.AsListVideoItem2> {
    override fun map(responseReader: ResponseReader): GetHomeVideoProgressQuery.AsListVideoItem2 =
            GetHomeVideoProgressQuery.AsListVideoItem2.invoke(responseReader)
}
