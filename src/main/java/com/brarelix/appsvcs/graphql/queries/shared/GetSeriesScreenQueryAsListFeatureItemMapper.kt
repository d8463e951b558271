/*
 * Builds an AsListFeatureItem by passing the reader to AsListFeatureItem.invoke; because it is
 * declared ResponseFieldMapper<Any>, the caller gets an untyped value to cast.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.AsListFeatureItem
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class GetSeriesScreenQueryAsListFeatureItemMapper : ResponseFieldMapper<Any> {
    public override fun `map`(responseReader: ResponseReader): Any =
            AsListFeatureItem.invoke(responseReader)
}
