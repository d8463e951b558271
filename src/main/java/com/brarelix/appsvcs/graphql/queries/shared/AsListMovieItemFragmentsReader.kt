/*
 * Singleton Function1 that hands a ResponseReader to ListMovieItem.invoke, returning the
 * ListMovieItem it builds for Apollo reader callbacks.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListMovieItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListMovieItemFragmentsReader : Function1<ResponseReader, ListMovieItem> {

    override fun invoke(reader: ResponseReader): ListMovieItem = ListMovieItem.invoke(reader)
}
