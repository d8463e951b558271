/*
 * Exposes the AsListEpisodeItem parsing as a singleton function object, so read calls can pass one
 * shared parser instead of a new lambda.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListEpisodeItemReader : Function1<ResponseReader, GetHomeVideoProgressQuery.AsListEpisodeItem> {
  override fun invoke(reader: ResponseReader): GetHomeVideoProgressQuery.AsListEpisodeItem =
      GetHomeVideoProgressQuery.AsListEpisodeItem.invoke(reader)
}
