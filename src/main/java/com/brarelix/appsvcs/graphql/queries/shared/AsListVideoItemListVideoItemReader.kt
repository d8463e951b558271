/*
 * A file-private function object that converts a ResponseReader into a ListVideoItem with a single
 * call to ListVideoItem.invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListVideoItem
import com.apollographql.apollo.api.internal.ResponseReader

private object AsListVideoItemListVideoItemReader : Function1<ResponseReader, ListVideoItem> {
  override fun invoke(reader: ResponseReader): ListVideoItem = ListVideoItem.invoke(reader)
}
