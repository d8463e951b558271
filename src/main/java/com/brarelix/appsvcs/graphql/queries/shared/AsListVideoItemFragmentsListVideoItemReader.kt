/*
 * Turns a ResponseReader into a ListVideoItem through a stateless object usable wherever a
 * function is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListVideoItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListVideoItemFragmentsListVideoItemReader : Function1<ResponseReader, ListVideoItem> {
  /**
   * The result and any parse failure come straight from ListVideoItem.invoke.
   */
  override fun invoke(reader: ResponseReader): ListVideoItem = ListVideoItem.invoke(reader)
}
