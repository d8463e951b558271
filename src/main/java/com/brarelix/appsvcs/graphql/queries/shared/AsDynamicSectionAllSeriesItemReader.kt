/*
 * Wraps `Item2.invoke` as a `Function1`, building a single `Item2` from whatever `ResponseReader`
 * it is given.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.Item2
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsDynamicSectionAllSeriesItemReader : Function1<ResponseReader, Item2> {
    override fun invoke(reader: ResponseReader): Item2 = Item2.invoke(reader)
}
