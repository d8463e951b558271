/*
 * Stateless singleton Function1 that builds a ListSpecialItemProgress from a ResponseReader, and
 * because its invoke adds no checks, reader errors surface from ListSpecialItemProgress.invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListSpecialItemProgress
import com.apollographql.apollo.api.internal.ResponseReader

internal object ListSpecialItemProgressReader :
        Function1<ResponseReader, ListSpecialItemProgress> {
    override fun invoke(reader: ResponseReader): ListSpecialItemProgress =
            ListSpecialItemProgress.invoke(reader)
}
