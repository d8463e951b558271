/*
 * Singleton Function1 with no state that turns a ResponseReader into a ListMovieItemProgress by
 * delegating the whole read to ListMovieItemProgress.invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListMovieItemProgress
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListMovieItem2ProgressReader : Function1< ResponseReader, ListMovieItemProgress> {
    override fun invoke(reader: ResponseReader): ListMovieItemProgress = ListMovieItemProgress.invoke(reader)
}
