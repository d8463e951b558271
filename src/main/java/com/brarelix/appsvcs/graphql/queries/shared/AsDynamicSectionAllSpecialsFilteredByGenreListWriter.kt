/*
 * Writes a list of Item1 values back through Apollo's list writer, one writeObject call per
 * element, using each element's own marshaller to emit its fields.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetDocumentaryScreenQuery.Item1
import com.apollographql.apollo.api.internal.ResponseWriter

private object AsDynamicSectionAllSpecialsFilteredByGenreListWriter :
    Function2<List<Item1?>?, ResponseWriter.ListItemWriter, Unit> {
    public override fun invoke(list: List<Item1?>?, listItemWriter: ResponseWriter.ListItemWriter): Unit {
        // A null list writes nothing at all, and a null element passes a null marshaller, so every
        // element keeps its position.
        list?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
    }
}
