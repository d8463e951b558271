/*
 * Reads an AsListFeatureItem.Fragments value by delegating to its invoke with the same reader;
 * typed Any, so callers must cast the result back.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.AsListFeatureItem
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class GetSeriesScreenQueryAsListFeatureItemFragmentsMapper : ResponseFieldMapper<Any> {
    public override fun `map`(responseReader: ResponseReader): Any =
            AsListFeatureItem.Fragments.invoke(responseReader)
}
