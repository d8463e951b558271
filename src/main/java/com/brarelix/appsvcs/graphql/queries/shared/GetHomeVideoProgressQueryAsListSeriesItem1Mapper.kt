/*
 * Turns a response reader into a GetHomeVideoProgressQuery.AsListSeriesItem1 by calling its
 * invoke, so any change to how that item is read belongs there.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetHomeVideoProgressQueryAsListSeriesItem1Mapper : ResponseFieldMapper<GetHomeVideoProgressQuery.AsListSeriesItem1> {
    override fun map(responseReader: ResponseReader): GetHomeVideoProgressQuery.AsListSeriesItem1 = GetHomeVideoProgressQuery.AsListSeriesItem1.invoke(responseReader)
}
