/*
 * A function object that turns a ResponseReader into the ListTopicItem fragment by calling
 * ListTopicItem.invoke and returning that result unchanged.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListTopicItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object ListTopicItemReader : Function1<ResponseReader, com.brarelix.appsvcs.graphql.fragment.ListTopicItem> {
  override fun invoke(reader: ResponseReader): com.brarelix.appsvcs.graphql.fragment.ListTopicItem =
      ListTopicItem.invoke(reader)
}
