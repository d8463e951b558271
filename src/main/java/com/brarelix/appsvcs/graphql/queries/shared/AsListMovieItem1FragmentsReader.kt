/*
 * Singleton Function1 that builds a ListMovieItem by delegating to ListMovieItem.invoke(reader),
 * usable as an Apollo reader callback.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListMovieItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListMovieItem1FragmentsReader : Function1<ResponseReader, ListMovieItem> {

    override fun invoke(reader: ResponseReader): ListMovieItem = ListMovieItem.invoke(reader)
}
