/*
 * Shared object that builds GetHomeVideoProgressQuery.Lists from the response reader passed to
 * map, adding no logic of its own.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object GetHomeVideoProgressQueryListsMapper : ResponseFieldMapper<GetHomeVideoProgressQuery.Lists> {
    override fun map(responseReader: ResponseReader): GetHomeVideoProgressQuery.Lists =
            GetHomeVideoProgressQuery.Lists(responseReader)
}
