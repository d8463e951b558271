/*
 * Writes a list of `Item3` into a `ListItemWriter`, making one `writeObject` call per element in
 * list order.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.Item3
import com.apollographql.apollo.api.internal.ResponseWriter

internal object AsDynamicSectionShowsSpecialsPreviewsItemsWriter : Function2<List<Item3?>?,
    ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<Item3?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes nothing, while a null element is not skipped and gets a `writeObject`
        // call with a null marshaller.
        list?.forEach {
            listItemWriter.writeObject(it?.marshaller())
        }
    }
}
