/*
 * Stateless object turning a ResponseReader into the ListMovieItem fragment by calling
 * ListMovieItem.invoke, usable as a plain Kotlin function value.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListMovieItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object ListMovieItemReader : Function1<ResponseReader, ListMovieItem> {
    override fun invoke(reader: ResponseReader): ListMovieItem = ListMovieItem.invoke(reader)
}
