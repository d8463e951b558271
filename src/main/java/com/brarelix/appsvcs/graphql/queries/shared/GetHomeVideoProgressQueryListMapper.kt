/*
 * GetHomeVideoProgressQuery.List here is the query's nested type, not Kotlin's List; this shared
 * object builds it from the response reader.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object GetHomeVideoProgressQueryListMapper : ResponseFieldMapper<GetHomeVideoProgressQuery.List> {
    override fun map(responseReader: ResponseReader): GetHomeVideoProgressQuery.List =
            GetHomeVideoProgressQuery.List(responseReader)
}
