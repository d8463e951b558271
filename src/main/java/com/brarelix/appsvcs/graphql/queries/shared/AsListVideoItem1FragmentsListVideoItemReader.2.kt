/*
 * Wraps ListVideoItem.invoke as a stateless singleton, so code expecting a function from
 * ResponseReader to ListVideoItem can pass this object.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListVideoItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListVideoItem1FragmentsListVideoItemReader : Function1<ResponseReader, ListVideoItem> {
    override fun invoke(reader: ResponseReader): ListVideoItem {
        return ListVideoItem.invoke(reader)
    }
}
