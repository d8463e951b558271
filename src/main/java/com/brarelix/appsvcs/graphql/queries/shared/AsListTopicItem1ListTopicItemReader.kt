/*
 * A file-private Function1 that builds a ListTopicItem from a ResponseReader by delegating the
 * reading to ListTopicItem.invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListTopicItem
import com.apollographql.apollo.api.internal.ResponseReader

private object AsListTopicItem1ListTopicItemReader : Function1<ResponseReader, ListTopicItem> {
  override fun invoke(reader: ResponseReader): ListTopicItem = ListTopicItem.invoke(reader)
}
