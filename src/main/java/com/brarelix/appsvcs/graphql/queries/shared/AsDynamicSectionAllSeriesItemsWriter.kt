/*
 * Writes a list of `Item2` into a `ListItemWriter`, one `writeObject` call per element and in list
 * order.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.Item2
import com.apollographql.apollo.api.internal.ResponseWriter

internal object AsDynamicSectionAllSeriesItemsWriter : Function2<List<Item2?>?, ResponseWriter.ListItemWriter,
    Unit> {
    override fun invoke(list: List<Item2?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // When `list` is null nothing is written, and a null element passes a null marshaller
        // rather than being dropped.
        list?.forEach {
            listItemWriter.writeObject(it?.marshaller())
        }
    }
}
