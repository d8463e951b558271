/*
 * Writes a list of Item1 back out, one writeObject call per element using that element's
 * marshaller; a null list writes nothing, and a null element passes null.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetHomeScreenQuery.Item1
import com.apollographql.apollo.api.internal.ResponseWriter

internal object ListItemsWriter : Function2<List<Item1?>?, ResponseWriter.ListItemWriter, Unit> {
    override operator fun invoke(list: List<Item1?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
    }
}
