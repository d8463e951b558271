/*
 * Wraps ListSeriesItem.invoke in a singleton Function1, so one shared object can be handed
 * wherever a (ResponseReader) -> ListSeriesItem is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListSeriesItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object ListSeriesItemReader : Function1<ResponseReader, ListSeriesItem> {
    override fun invoke(reader: ResponseReader): ListSeriesItem = ListSeriesItem.invoke(reader)
}
