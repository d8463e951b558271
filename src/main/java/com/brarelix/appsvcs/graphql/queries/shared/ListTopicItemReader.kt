/*
 * Wraps the ListTopicItem fragment's invoke factory as a file-private, stateless function value
 * that reads a ListTopicItem from a ResponseReader.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListTopicItem
import com.apollographql.apollo.api.internal.ResponseReader

private object ListTopicItemReader : (ResponseReader) -> ListTopicItem {
  override fun invoke(reader: ResponseReader): ListTopicItem = ListTopicItem.invoke(reader)
}
