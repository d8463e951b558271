/*
 * Stateless object implementing Function1 so ListMovieItemProgress.invoke can be supplied wherever
 * a function from ResponseReader to the movie progress fragment is required.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListMovieItemProgress
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListMovieItemProgressReader : Function1< ResponseReader, ListMovieItemProgress> {
    override fun invoke(reader: ResponseReader): ListMovieItemProgress = ListMovieItemProgress.invoke(reader)
}
