/*
 * Exposes ListFeatureItem's invoke parser as a singleton (ResponseReader) -> ListFeatureItem
 * function value that forwards the reader unchanged and returns the result.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListFeatureItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListFeatureItemListFeatureItemReader : Function1<ResponseReader, ListFeatureItem> {
  override fun invoke(reader: ResponseReader): ListFeatureItem {
    return ListFeatureItem.invoke(reader)
  }
}
