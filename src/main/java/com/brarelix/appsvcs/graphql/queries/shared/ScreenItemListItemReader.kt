package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetMovieScreenQuery.ScreenItem
import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader

/**
 * Adapts list elements: each element is read as an object through GetMovieScreenQueryScreenItemReader.
 */
object ScreenItemListItemReader : Function1<ListItemReader, ScreenItem> {
    override fun invoke(reader: ListItemReader): ScreenItem =
        reader.readObject(GetMovieScreenQueryScreenItemReader)
}
