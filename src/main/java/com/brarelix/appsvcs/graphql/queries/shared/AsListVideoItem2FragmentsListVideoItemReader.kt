/*
 * Wraps ListVideoItem.invoke as a function object, turning a ResponseReader over that fragment's
 * fields into a ListVideoItem.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListVideoItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListVideoItem2FragmentsListVideoItemReader : Function1<ResponseReader, ListVideoItem> {
  override fun invoke(reader: ResponseReader): ListVideoItem = ListVideoItem.invoke(reader)
}
