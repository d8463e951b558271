/*
 * Turns the companion invoke of AsListTopicItem1 into a named, stateless Function1 that can be
 * used wherever a reader lambda is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListTopicItem1Reader : Function1<ResponseReader, GetMovieScreenQuery.AsListTopicItem1> {
  override operator fun invoke(reader: ResponseReader): GetMovieScreenQuery.AsListTopicItem1 =
      GetMovieScreenQuery.AsListTopicItem1.invoke(reader)
}
