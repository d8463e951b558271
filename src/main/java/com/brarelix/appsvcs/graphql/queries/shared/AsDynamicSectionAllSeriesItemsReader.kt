/*
 * Reads one `Item2` list element by opening it as an object and delegating that object's
 * `ResponseReader` to `AsDynamicSectionAllSeriesItemReader`.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.Item2
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsDynamicSectionAllSeriesItemsReader : Function1<ResponseReader.ListItemReader, Item2> {
    override fun invoke(reader: ResponseReader.ListItemReader): Item2 = reader.readObject<Item2> {
        AsDynamicSectionAllSeriesItemReader.invoke(it)
    } as Item2
}
