/*
 * Supplies ListTopicItem.invoke as a stateless singleton function object; each call reads one
 * ListTopicItem from the given ResponseReader and returns it.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListTopicItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListTopicItem2FragmentsListTopicItemReader : Function1<ResponseReader, ListTopicItem> {
    override fun invoke(reader: ResponseReader): ListTopicItem {
        return ListTopicItem.invoke(reader)
    }
}
