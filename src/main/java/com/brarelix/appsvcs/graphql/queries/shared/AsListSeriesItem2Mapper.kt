/*
 * Bridges GetHomeVideoProgressQuery.AsListSeriesItem2 to Apollo's ResponseFieldMapper interface;
 * map holds no state and passes the reader straight to AsListSeriesItem2.invoke for the result.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsListSeriesItem2Mapper : ResponseFieldMapper<GetHomeVideoProgressQuery.AsListSeriesItem2> {
    override fun map(responseReader: ResponseReader): GetHomeVideoProgressQuery.AsListSeriesItem2 = GetHomeVideoProgressQuery.AsListSeriesItem2.invoke(responseReader)
}
