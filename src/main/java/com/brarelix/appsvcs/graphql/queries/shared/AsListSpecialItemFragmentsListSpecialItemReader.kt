/*
 * Turns a ResponseReader into a ListSpecialItem through a stateless object usable wherever a
 * function is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListSpecialItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListSpecialItemFragmentsListSpecialItemReader : Function1<ResponseReader, ListSpecialItem> {
  /**
   * The result and any parse failure come straight from ListSpecialItem.invoke.
   */
  override fun invoke(reader: ResponseReader): ListSpecialItem = ListSpecialItem.invoke(reader)
}
