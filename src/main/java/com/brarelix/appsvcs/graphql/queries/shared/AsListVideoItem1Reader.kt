/*
 * Turns the companion invoke of AsListVideoItem1 into a named, stateless Function1 that can be
 * used wherever a reader lambda is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListVideoItem1Reader : Function1<ResponseReader, GetMovieScreenQuery.AsListVideoItem1> {
  override operator fun invoke(reader: ResponseReader): GetMovieScreenQuery.AsListVideoItem1 =
      GetMovieScreenQuery.AsListVideoItem1.invoke(reader)
}
