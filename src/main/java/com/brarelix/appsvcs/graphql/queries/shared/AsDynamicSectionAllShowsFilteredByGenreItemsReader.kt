/*
 * Reads one `Item5` list element by opening it as an object and passing that object's
 * `ResponseReader` to `AsDynamicSectionAllShowsFilteredByGenreItemReader`, which builds the
 * result.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.Item5
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsDynamicSectionAllShowsFilteredByGenreItemsReader : Function1<ResponseReader.ListItemReader, Item5>
    {
    override fun invoke(reader: ResponseReader.ListItemReader): Item5 =
        reader.readObject<Item5> {
        AsDynamicSectionAllShowsFilteredByGenreItemReader.invoke(it) } as Item5
}
