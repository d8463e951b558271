/*
 * Turns a ResponseReader into a ListTopicItem through a stateless object usable wherever a
 * function is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListTopicItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListTopicItemFragmentsListTopicItemReader : Function1<ResponseReader, ListTopicItem> {
  /**
   * The result and any parse failure come straight from ListTopicItem.invoke.
   */
  override fun invoke(reader: ResponseReader): ListTopicItem = ListTopicItem.invoke(reader)
}
