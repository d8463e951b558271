/*
 * Writes a nullable list of Item1 into an Apollo list writer, one writeObject call per element,
 * each using that element's own marshaller.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.Item1
import com.apollographql.apollo.api.internal.ResponseWriter

internal object GetSeriesScreenQueryAsListMarshaller : Function2<List<Item1?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<Item1?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes nothing; a null element is not skipped, since writeObject is still
        // called for it with a null marshaller.
        list?.forEach { listItem -> listItemWriter.writeObject(listItem?.marshaller()) }
    }
}
