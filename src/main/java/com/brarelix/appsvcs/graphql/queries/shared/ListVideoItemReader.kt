/*
 * Wraps the ListVideoItem fragment's invoke factory as a file-private, stateless function value
 * that reads a ListVideoItem from a ResponseReader.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListVideoItem
import com.apollographql.apollo.api.internal.ResponseReader

private object ListVideoItemReader : (ResponseReader) -> ListVideoItem {
  override fun invoke(reader: ResponseReader): ListVideoItem = ListVideoItem.invoke(reader)
}
