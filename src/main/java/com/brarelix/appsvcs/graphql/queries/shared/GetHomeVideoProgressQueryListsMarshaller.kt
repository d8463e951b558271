/*
 * Writes a list of GetHomeVideoProgressQuery.Item values out through a ListItemWriter, each as the
 * object its own marshaller produces.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseWriter

internal object GetHomeVideoProgressQueryListsMarshaller : Function2<List<GetHomeVideoProgressQuery.Item?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<GetHomeVideoProgressQuery.Item?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes nothing; a null entry still calls writeObject, with null in place of
        // a marshaller.
        list?.forEach {
            listItemWriter.writeObject(it?.marshaller())
        }
    }
}
