/*
 * Lets AsEpisode be built wherever a (ResponseReader) -> AsEpisode function is expected; being
 * internal, only this module can use it.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object GetHomeVideoProgressQueryItem2AsEpisodeReader : Function1<ResponseReader, GetHomeVideoProgressQuery.AsEpisode> {
    override fun invoke(reader: ResponseReader): GetHomeVideoProgressQuery.AsEpisode = GetHomeVideoProgressQuery.AsEpisode(reader)
}
