/*
 * Adapts AsListSeriesItem.invoke to Apollo's ResponseFieldMapper, so a
 * GetHomeVideoProgressQuery.AsListSeriesItem can be read wherever a field mapper is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetHomeVideoProgressQueryAsListSeriesItemMapper : ResponseFieldMapper<GetHomeVideoProgressQuery.AsListSeriesItem> {
    override fun map(responseReader: ResponseReader): GetHomeVideoProgressQuery.AsListSeriesItem = GetHomeVideoProgressQuery.AsListSeriesItem.invoke(responseReader)
}
