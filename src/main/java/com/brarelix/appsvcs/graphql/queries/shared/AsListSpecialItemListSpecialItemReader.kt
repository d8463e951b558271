/*
 * Exposes ListSpecialItem's invoke parser as a singleton (ResponseReader) -> ListSpecialItem
 * function value that forwards the reader unchanged and returns the result.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListSpecialItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListSpecialItemListSpecialItemReader : Function1<ResponseReader, ListSpecialItem> {
  override fun invoke(reader: ResponseReader): ListSpecialItem {
    return ListSpecialItem.invoke(reader)
  }
}
