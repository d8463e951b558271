/*
 * Reads one list element as an object: readObject supplies a nested ResponseReader, and
 * ListItemObjectReader turns it into an Item1.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetHomeScreenQuery.Item1
import com.apollographql.apollo.api.internal.ResponseReader

internal object ListItemsReader : Function1<ResponseReader.ListItemReader, Item1?> {
    override operator fun invoke(reader: ResponseReader.ListItemReader): Item1? = reader.readObject<Item1> { reader ->
        ListItemObjectReader(reader)
    }
}
