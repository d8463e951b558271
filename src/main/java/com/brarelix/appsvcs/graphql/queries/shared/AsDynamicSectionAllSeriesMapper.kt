/*
 * Plugs `AsDynamicSectionAllSeries` into `ResponseFieldMapper` by forwarding the reader to its
 * `invoke` factory, with no state of its own kept between calls.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.AsDynamicSectionAllSeries
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsDynamicSectionAllSeriesMapper : ResponseFieldMapper<AsDynamicSectionAllSeries> {
    override fun map(responseReader: ResponseReader): AsDynamicSectionAllSeries = AsDynamicSectionAllSeries.invoke(responseReader)
}
