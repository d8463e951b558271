/*
 * Serializes a list of Item2 back out, one writeObject call per element using that element's own
 * marshaller.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetHomeScreenQuery.Item2
import com.apollographql.apollo.api.internal.ResponseWriter

internal object DynamicSectionPremieresProgramsWriter : Function2<List<Item2?>?, ResponseWriter.ListItemWriter, Unit> {
    override operator fun invoke(list: List<Item2?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes no elements, and a null element passes a null marshaller to
        // writeObject.
        list?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
    }
}
