/*
 * Function1 singleton that builds a ListTopicItem from a reader through its companion invoke.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ListTopicItemReader : Function1<ResponseReader, ListTopicItem> {
  public override fun invoke(reader: ResponseReader): ListTopicItem = ListTopicItem.invoke(reader)
}
