/*
 * Internal singleton Function1 that passes a ResponseReader to ListVideoItemProgress.invoke and
 * returns the result, and since it holds no state, it can be shared between callers.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListVideoItemProgress
import com.apollographql.apollo.api.internal.ResponseReader

internal object ListVideoItem2ProgressReader : Function1<ResponseReader, ListVideoItemProgress> {
    override fun invoke(reader: ResponseReader): ListVideoItemProgress =
            ListVideoItemProgress.invoke(reader)
}
