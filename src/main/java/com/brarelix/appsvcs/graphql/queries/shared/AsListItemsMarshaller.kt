/*
 * Writes a GetMovieScreenQuery.Item1 list through a ListItemWriter, one writeObject call per
 * element in list order.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseWriter

internal object AsListItemsMarshaller : Function2<List<GetMovieScreenQuery.Item1?>?, ResponseWriter.ListItemWriter, Unit> {

    override fun invoke(list: List<GetMovieScreenQuery.Item1?>?, listItemWriter: ResponseWriter.ListItemWriter): Unit {
        // A null list writes nothing; a null element passes null to writeObject instead of a
        // marshaller.
        list?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
        return
    }
}
