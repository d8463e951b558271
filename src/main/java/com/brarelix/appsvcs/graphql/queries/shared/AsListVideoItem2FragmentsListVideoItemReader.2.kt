/*
 * Supplies ListVideoItem.invoke as a stateless singleton function object; each call reads one
 * ListVideoItem from the given ResponseReader and returns it.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListVideoItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListVideoItem2FragmentsListVideoItemReader : Function1<ResponseReader, ListVideoItem> {
    override fun invoke(reader: ResponseReader): ListVideoItem {
        return ListVideoItem.invoke(reader)
    }
}
