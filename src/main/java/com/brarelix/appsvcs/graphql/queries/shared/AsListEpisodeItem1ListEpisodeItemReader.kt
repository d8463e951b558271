/*
 * Exposes ListEpisodeItem's invoke parser as a singleton (ResponseReader) -> ListEpisodeItem
 * function value that forwards the reader unchanged and returns the result.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListEpisodeItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListEpisodeItem1ListEpisodeItemReader : Function1<ResponseReader, ListEpisodeItem> {
  override fun invoke(reader: ResponseReader): ListEpisodeItem {
    return ListEpisodeItem.invoke(reader)
  }
}
