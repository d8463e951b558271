/*
 * Exposes ListTopicItem.invoke as a stateless singleton function, letting callers pass this object
 * wherever a ResponseReader-to-ListTopicItem function is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListTopicItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListTopicItemFragmentsListTopicItemReader : Function1<ResponseReader, ListTopicItem> {
    override fun invoke(reader: ResponseReader): ListTopicItem {
        return ListTopicItem.invoke(reader)
    }
}
