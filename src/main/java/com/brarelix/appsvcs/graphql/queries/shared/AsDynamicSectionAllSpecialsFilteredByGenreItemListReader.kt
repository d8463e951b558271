/*
 * Reads one element of a response list as an Item1 by opening it as a nested object and handing
 * that object to AsDynamicSectionAllSpecialsFilteredByGenreItemObjectReader.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetDocumentaryScreenQuery.Item1
import com.apollographql.apollo.api.internal.ResponseReader

private object AsDynamicSectionAllSpecialsFilteredByGenreItemListReader :
    Function1<ResponseReader.ListItemReader, Item1> {
    /**
     * Runs once per list element, and readObject supplies that element's own reader.
     */
    public override fun invoke(reader: ResponseReader.ListItemReader): Item1 =
            reader.readObject<Item1>(AsDynamicSectionAllSpecialsFilteredByGenreItemObjectReader)
}
