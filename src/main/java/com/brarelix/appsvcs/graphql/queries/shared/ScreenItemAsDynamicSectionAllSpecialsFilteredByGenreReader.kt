/*
 * Reads the AsDynamicSectionAllSpecialsFilteredByGenre variant of a screen item, passing the
 * reader straight to that type's invoke without any checks of its own.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetDocumentaryScreenQuery.AsDynamicSectionAllSpecialsFilteredByGenre
import com.apollographql.apollo.api.internal.ResponseReader

private object ScreenItemAsDynamicSectionAllSpecialsFilteredByGenreReader :
    Function1<ResponseReader, AsDynamicSectionAllSpecialsFilteredByGenre> {
    /**
     * Parsing of the variant's fields lives entirely in invoke, and this object holds no state.
     */
    public override fun invoke(reader: ResponseReader): AsDynamicSectionAllSpecialsFilteredByGenre = AsDynamicSectionAllSpecialsFilteredByGenre.invoke(reader)
}
