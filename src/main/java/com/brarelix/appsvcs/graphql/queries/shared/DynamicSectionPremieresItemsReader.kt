/*
 * Reads one entry of a premieres item list: readObject hands the entry's nested ResponseReader to
 * DynamicSectionPremieresItemReader, which builds the Item2.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetHomeScreenQuery.Item2
import com.apollographql.apollo.api.internal.ResponseReader

internal object DynamicSectionPremieresItemsReader : Function1<ResponseReader.ListItemReader, Item2?> {
    override operator fun invoke(reader: ResponseReader.ListItemReader): Item2? =
        reader.readObject<Item2> { reader ->
            DynamicSectionPremieresItemReader(reader)
        }
}
