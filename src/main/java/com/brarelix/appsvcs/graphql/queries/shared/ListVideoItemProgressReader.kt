/*
 * Singleton Function1 that builds a ListVideoItemProgress from a ResponseReader and adds no logic,
 * so behaviour on missing or null fields is decided by ListVideoItemProgress.invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListVideoItemProgress
import com.apollographql.apollo.api.internal.ResponseReader

internal object ListVideoItemProgressReader : Function1<ResponseReader, ListVideoItemProgress> {
    override fun invoke(reader: ResponseReader): ListVideoItemProgress =
            ListVideoItemProgress.invoke(reader)
}
