/*
 * Wraps Item1.invoke as a function object; ListItemsReader calls it to build each Item1 from a
 * nested reader.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetHomeScreenQuery.Item1
import com.apollographql.apollo.api.internal.ResponseReader

internal object ListItemObjectReader : Function1<ResponseReader, Item1> {
    override operator fun invoke(reader: ResponseReader): Item1 = Item1.invoke(reader)
}
