/*
 * A file-private Function1 that turns a ResponseReader into a ListVideoItem by passing the reader
 * to ListVideoItem.invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListVideoItem
import com.apollographql.apollo.api.internal.ResponseReader

private object AsListVideoItem1ListVideoItemReader : Function1<ResponseReader, ListVideoItem> {
  override fun invoke(reader: ResponseReader): ListVideoItem = ListVideoItem.invoke(reader)
}
