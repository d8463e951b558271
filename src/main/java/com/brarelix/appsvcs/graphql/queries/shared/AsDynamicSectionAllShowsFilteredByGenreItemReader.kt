/*
 * Wraps `Item5.invoke` as a `Function1` value, producing one `Item5` from the `ResponseReader`
 * passed in.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.Item5
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsDynamicSectionAllShowsFilteredByGenreItemReader : Function1<ResponseReader, Item5>
    {
    override fun invoke(reader: ResponseReader): Item5 = Item5.invoke(reader)
}
