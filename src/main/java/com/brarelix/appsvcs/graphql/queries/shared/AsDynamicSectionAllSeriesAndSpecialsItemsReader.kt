/*
 * Reads one `Item4` list element by opening it as an object and passing that object's
 * `ResponseReader` to `AsDynamicSectionAllSeriesAndSpecialsItemReader`, which does all the field
 * parsing.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.Item4
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsDynamicSectionAllSeriesAndSpecialsItemsReader : Function1<ResponseReader.ListItemReader, Item4>
    {
    override fun invoke(reader: ResponseReader.ListItemReader): Item4 =
        reader.readObject<Item4> {
        AsDynamicSectionAllSeriesAndSpecialsItemReader.invoke(it) } as Item4
}
