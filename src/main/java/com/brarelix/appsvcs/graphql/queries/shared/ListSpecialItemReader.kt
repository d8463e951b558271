/*
 * Wraps the ListSpecialItem fragment's invoke factory as a file-private, stateless function value
 * that reads one ListSpecialItem from a ResponseReader.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListSpecialItem
import com.apollographql.apollo.api.internal.ResponseReader

private object ListSpecialItemReader : (ResponseReader) -> ListSpecialItem {
  override fun invoke(reader: ResponseReader): ListSpecialItem = ListSpecialItem.invoke(reader)
}
