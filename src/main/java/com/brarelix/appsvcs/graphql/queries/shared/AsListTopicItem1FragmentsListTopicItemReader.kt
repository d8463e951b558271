/*
 * Maps a GraphQL ResponseReader to a ListTopicItem fragment, packaged as a singleton function
 * value.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListTopicItem
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Has no fields, so the one shared instance can serve any number of callers.
 */
internal object AsListTopicItem1FragmentsListTopicItemReader : Function1<ResponseReader, ListTopicItem> {
  override fun invoke(reader: ResponseReader): ListTopicItem = ListTopicItem.invoke(reader)
}
