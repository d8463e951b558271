/*
 * Writes a list of `Item4` into a `ListItemWriter`, making one `writeObject` call per element in
 * list order.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.Item4
import com.apollographql.apollo.api.internal.ResponseWriter

internal object AsDynamicSectionAllSeriesAndSpecialsItemsWriter : Function2<List<Item4?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<Item4?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list makes no calls at all, while a null element still gets its own `writeObject`
        // call with a null marshaller instead of being skipped.
        list?.forEach {
            listItemWriter.writeObject(it?.marshaller())
        }
    }
}
