/*
 * Satisfies `ResponseFieldMapper` for `AsDynamicSectionShowsSpecialsPreviews` by passing the
 * reader to its `invoke` factory, and with no fields the mapper can be shared across any number of
 * reads.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.AsDynamicSectionShowsSpecialsPreviews
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsDynamicSectionShowsSpecialsPreviewsMapper : ResponseFieldMapper<AsDynamicSectionShowsSpecialsPreviews> {
    override fun map(responseReader: ResponseReader): AsDynamicSectionShowsSpecialsPreviews =
        AsDynamicSectionShowsSpecialsPreviews.invoke(responseReader)
}
