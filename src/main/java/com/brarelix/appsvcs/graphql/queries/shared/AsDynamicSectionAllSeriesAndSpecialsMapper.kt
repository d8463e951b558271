/*
 * Satisfies `ResponseFieldMapper` for `AsDynamicSectionAllSeriesAndSpecials` by handing the reader
 * straight to its `invoke` factory, and since the mapper holds no state one instance can serve
 * repeated reads.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.AsDynamicSectionAllSeriesAndSpecials
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsDynamicSectionAllSeriesAndSpecialsMapper : ResponseFieldMapper<AsDynamicSectionAllSeriesAndSpecials> {
    override fun map(responseReader: ResponseReader): AsDynamicSectionAllSeriesAndSpecials = AsDynamicSectionAllSeriesAndSpecials.invoke(responseReader)
}
