/*
 * Writes a list of Item values through Apollo's list writer, letting each element's marshaller
 * emit its fields in list order.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetDocumentaryScreenQuery.Item
import com.apollographql.apollo.api.internal.ResponseWriter

private object AsDynamicSectionAllTopicsListWriter : Function2<List<Item?>?, ResponseWriter.ListItemWriter, Unit> {
    public override fun invoke(list: List<Item?>?, listItemWriter: ResponseWriter.ListItemWriter): Unit {
        // A null list produces no output, and a null element still gets its own writeObject call
        // with a null marshaller.
        list?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
    }
}
