/*
 * A file-private function object that converts a ResponseReader into a ListTopicItem with a single
 * call to ListTopicItem.invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListTopicItem
import com.apollographql.apollo.api.internal.ResponseReader

private object AsListTopicItemListTopicItemReader : Function1<ResponseReader, ListTopicItem> {
  override fun invoke(reader: ResponseReader): ListTopicItem = ListTopicItem.invoke(reader)
}
