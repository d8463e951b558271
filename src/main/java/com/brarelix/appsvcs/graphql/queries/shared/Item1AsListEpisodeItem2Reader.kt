/*
 * Stateless singleton function that builds a GetHomeVideoProgressQuery.AsListEpisodeItem2 by
 * handing the given ResponseReader straight to that type's constructor.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object Item1AsListEpisodeItem2Reader : Function1<ResponseReader, GetHomeVideoProgressQuery.AsListEpisodeItem2> {
    override fun invoke(reader: ResponseReader): GetHomeVideoProgressQuery.AsListEpisodeItem2 = GetHomeVideoProgressQuery.AsListEpisodeItem2(reader)
}
