/*
 * Wraps ListTopicItem.invoke as a stateless singleton, so code expecting a function from
 * ResponseReader to ListTopicItem can pass this object.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListTopicItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListTopicItem1FragmentsListTopicItemReader : Function1<ResponseReader, ListTopicItem> {
    override fun invoke(reader: ResponseReader): ListTopicItem {
        return ListTopicItem.invoke(reader)
    }
}
