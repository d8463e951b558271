/*
 * Stateless singleton function that builds a GetHomeVideoProgressQuery.AsListEpisodeItem1 by
 * handing the given ResponseReader straight to that type's constructor.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object ListAsListEpisodeItem1Reader : Function1<ResponseReader, GetHomeVideoProgressQuery.AsListEpisodeItem1> {
    override fun invoke(reader: ResponseReader): GetHomeVideoProgressQuery.AsListEpisodeItem1 = GetHomeVideoProgressQuery.AsListEpisodeItem1(reader)
}
