/*
 * Wraps ListMovieItemProgress.invoke in a stateless singleton Function1, letting callers hand over
 * a reader and get the parsed movie progress fragment back.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListMovieItemProgress
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListMovieItem1ProgressReader : Function1< ResponseReader, ListMovieItemProgress> {
    override fun invoke(reader: ResponseReader): ListMovieItemProgress = ListMovieItemProgress.invoke(reader)
}
