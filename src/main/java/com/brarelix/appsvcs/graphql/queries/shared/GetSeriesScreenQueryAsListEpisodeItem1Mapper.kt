/*
 * Builds an AsListEpisodeItem1 by passing the reader to AsListEpisodeItem1.invoke; because it is
 * declared ResponseFieldMapper<Any>, the caller gets an untyped value to cast.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.AsListEpisodeItem1
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class GetSeriesScreenQueryAsListEpisodeItem1Mapper : ResponseFieldMapper<Any> {
    public override fun `map`(responseReader: ResponseReader): Any =
            AsListEpisodeItem1.invoke(responseReader)
}
