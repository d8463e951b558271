/*
 * Singleton Function1 with no state that turns a ResponseReader into a ListSeriesItemProgress by
 * delegating the whole read to ListSeriesItemProgress.invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListSeriesItemProgress
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListSeriesItem2ProgressReader : Function1< ResponseReader, ListSeriesItemProgress> {
    override fun invoke(reader: ResponseReader): ListSeriesItemProgress = ListSeriesItemProgress.invoke(reader)
}
