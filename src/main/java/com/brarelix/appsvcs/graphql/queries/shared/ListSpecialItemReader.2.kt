/*
 * Module-internal singleton that reads the ListSpecialItem fragment by forwarding the given reader
 * to ListSpecialItem.invoke and returning its result.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListSpecialItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object ListSpecialItemReader : Function1<ResponseReader, ListSpecialItem> {
    override fun invoke(reader: ResponseReader): ListSpecialItem = ListSpecialItem.invoke(reader)
}
