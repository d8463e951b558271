/*
 * Writes a list of `Item5` into a `ListItemWriter`, issuing one `writeObject` call per element in
 * list order.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.Item5
import com.apollographql.apollo.api.internal.ResponseWriter

internal object AsDynamicSectionAllShowsFilteredByGenreItemsWriter : Function2<List<Item5?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<Item5?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list produces no calls, and each null element still yields a `writeObject` call
        // carrying a null marshaller.
        list?.forEach {
            listItemWriter.writeObject(it?.marshaller())
        }
    }
}
