/*
 * Writes each ScreenItem of a nullable list as a list element, in list order.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetMovieScreenQuery.ScreenItem
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter

object ScreenItemsWriter : Function2<List<ScreenItem?>?, ListItemWriter, Unit> {
    override fun invoke(list: List<ScreenItem?>?, listItemWriter: ListItemWriter) {
        // A null list writes nothing, and a null element passes a null marshaller.
        list?.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
        }
    }
}
