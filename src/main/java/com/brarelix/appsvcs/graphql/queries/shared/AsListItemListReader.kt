/*
 * Reads one list element as an Item1 by passing its nested object to AsListItemObjectReader, which
 * builds it through Item1.invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.Item1
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListItemListReader : Function1<ResponseReader.ListItemReader, Item1> {
    override fun invoke(reader: ResponseReader.ListItemReader): Item1 {
        return reader.readObject(AsListItemObjectReader) as Item1
    }
}
