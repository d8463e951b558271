/*
 * Stateless singleton Function1 that hands a ResponseReader to ListSpecialItemProgress.invoke and
 * returns the result, and being internal, it is visible only within this module.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListSpecialItemProgress
import com.apollographql.apollo.api.internal.ResponseReader

internal object ListSpecialItem2ProgressReader :
        Function1<ResponseReader, ListSpecialItemProgress> {
    override fun invoke(reader: ResponseReader): ListSpecialItemProgress =
            ListSpecialItemProgress.invoke(reader)
}
