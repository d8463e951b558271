/*
 * Packages AsListVideoItem.invoke as a singleton function, so callers parse video items by passing
 * this object to reader methods.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListVideoItemReader : Function1<ResponseReader, GetHomeVideoProgressQuery.AsListVideoItem> {
  override fun invoke(reader: ResponseReader): GetHomeVideoProgressQuery.AsListVideoItem =
      GetHomeVideoProgressQuery.AsListVideoItem.invoke(reader)
}
