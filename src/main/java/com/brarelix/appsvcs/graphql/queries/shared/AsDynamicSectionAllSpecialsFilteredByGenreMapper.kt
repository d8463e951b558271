/*
 * Supplies Apollo's ResponseFieldMapper for AsDynamicSectionAllSpecialsFilteredByGenre and holds
 * no state, so one instance can be reused across responses.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetDocumentaryScreenQuery.AsDynamicSectionAllSpecialsFilteredByGenre
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsDynamicSectionAllSpecialsFilteredByGenreMapper :
    ResponseFieldMapper<AsDynamicSectionAllSpecialsFilteredByGenre> {
    /**
     * All field reading happens in AsDynamicSectionAllSpecialsFilteredByGenre.invoke, so changes
     * to the fields belong there rather than here.
     */
    public override fun map(responseReader: ResponseReader): AsDynamicSectionAllSpecialsFilteredByGenre = AsDynamicSectionAllSpecialsFilteredByGenre.invoke(responseReader)
}
