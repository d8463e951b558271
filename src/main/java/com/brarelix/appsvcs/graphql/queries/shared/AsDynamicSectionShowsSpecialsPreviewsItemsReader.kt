/*
 * Reads one `Item3` list element by opening it as an object and handing that object's
 * `ResponseReader` to `AsDynamicSectionShowsSpecialsPreviewsItemReader`, which does the parsing.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.Item3
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsDynamicSectionShowsSpecialsPreviewsItemsReader : Function1<ResponseReader.ListItemReader, Item3>
    {
    override fun invoke(reader: ResponseReader.ListItemReader): Item3 =
        reader.readObject<Item3> {
        AsDynamicSectionShowsSpecialsPreviewsItemReader.invoke(it) } as Item3
}
