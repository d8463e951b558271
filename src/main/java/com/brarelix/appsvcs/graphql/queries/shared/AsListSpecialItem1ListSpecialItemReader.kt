/*
 * A file-private function object that turns a ResponseReader into a ListSpecialItem by passing the
 * reader straight to ListSpecialItem.invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListSpecialItem
import com.apollographql.apollo.api.internal.ResponseReader

private object AsListSpecialItem1ListSpecialItemReader : Function1<ResponseReader,
    ListSpecialItem> {
  override fun invoke(reader: ResponseReader): ListSpecialItem = ListSpecialItem.invoke(reader)
}
