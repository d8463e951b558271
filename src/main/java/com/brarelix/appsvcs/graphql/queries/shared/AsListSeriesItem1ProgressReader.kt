/*
 * Wraps ListSeriesItemProgress.invoke in a stateless singleton Function1, letting callers hand
 * over a reader and get the parsed series progress fragment back.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListSeriesItemProgress
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListSeriesItem1ProgressReader : Function1< ResponseReader, ListSeriesItemProgress> {
    override fun invoke(reader: ResponseReader): ListSeriesItemProgress = ListSeriesItemProgress.invoke(reader)
}
