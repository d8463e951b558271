/*
 * Adapts GetHomeVideoProgressQuery.AsListSeriesItem2.Fragments to Apollo's ResponseFieldMapper
 * interface; map keeps no state and simply forwards the given reader to Fragments.invoke for
 * parsing.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsListSeriesItem2FragmentsMapper : ResponseFieldMapper<GetHomeVideoProgressQuery.AsListSeriesItem2.Fragments> {
    override fun map(responseReader: ResponseReader): GetHomeVideoProgressQuery.AsListSeriesItem2.Fragments = GetHomeVideoProgressQuery.AsListSeriesItem2.Fragments.invoke(responseReader)
}
