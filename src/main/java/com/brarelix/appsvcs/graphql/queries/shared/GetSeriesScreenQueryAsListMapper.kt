/*
 * Builds an AsList by forwarding the reader to AsList.invoke; the Any result type leaves the cast
 * to whoever calls map.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.AsList
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class GetSeriesScreenQueryAsListMapper : ResponseFieldMapper<Any> {
    public override fun `map`(responseReader: ResponseReader): Any =
            AsList.invoke(responseReader)
}
