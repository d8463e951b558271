/*
 * Builds an AsListFeatureItem1 by passing the reader to AsListFeatureItem1.invoke; because it is
 * declared ResponseFieldMapper<Any>, the caller gets an untyped value to cast.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.AsListFeatureItem1
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class GetSeriesScreenQueryAsListFeatureItem1Mapper : ResponseFieldMapper<Any> {
    public override fun `map`(responseReader: ResponseReader): Any =
            AsListFeatureItem1.invoke(responseReader)
}
