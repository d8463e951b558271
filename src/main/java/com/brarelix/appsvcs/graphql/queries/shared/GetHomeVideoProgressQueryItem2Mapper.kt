/*
 * Shared object that builds GetHomeVideoProgressQuery.Item2 from the reader given to map, with no
 * checks or state of its own.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object GetHomeVideoProgressQueryItem2Mapper : ResponseFieldMapper<GetHomeVideoProgressQuery.Item2> {
    override fun map(responseReader: ResponseReader): GetHomeVideoProgressQuery.Item2 =
            GetHomeVideoProgressQuery.Item2(responseReader)
}
