/*
 * Delegates to Item1.invoke; AsListItemListReader uses it to turn each nested list object into an
 * Item1.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.Item1
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListItemObjectReader : Function1<ResponseReader, Item1> {
    override fun invoke(reader: ResponseReader): Item1 = Item1.invoke(reader)
}
