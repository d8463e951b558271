/*
 * Wraps ListSpecialItem.invoke as a stateless singleton, so code expecting a function from
 * ResponseReader to ListSpecialItem can pass this object.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListSpecialItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListSpecialItem2ListSpecialItemReader : Function1<ResponseReader, ListSpecialItem> {
    override fun invoke(reader: ResponseReader): ListSpecialItem {
        return ListSpecialItem.invoke(reader)
    }
}
