/*
 * Exposes ListVideoItem.invoke as a stateless singleton function, letting callers pass this object
 * wherever a ResponseReader-to-ListVideoItem function is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListVideoItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListVideoItemFragmentsListVideoItemReader : Function1<ResponseReader, ListVideoItem> {
    override fun invoke(reader: ResponseReader): ListVideoItem {
        return ListVideoItem.invoke(reader)
    }
}
