/*
 * Builds an AsListEpisodeItem2 by passing the reader to AsListEpisodeItem2.invoke; because it is
 * declared ResponseFieldMapper<Any>, the caller gets an untyped value to cast.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.AsListEpisodeItem2
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class GetSeriesScreenQueryAsListEpisodeItem2Mapper : ResponseFieldMapper<Any> {
    public override fun `map`(responseReader: ResponseReader): Any =
            AsListEpisodeItem2.invoke(responseReader)
}
