/*
 * Wraps the ListEpisodeItem fragment's invoke factory as a file-private, stateless function value
 * that reads one ListEpisodeItem from a ResponseReader.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListEpisodeItem
import com.apollographql.apollo.api.internal.ResponseReader

private object ListEpisodeItemReader : (ResponseReader) -> ListEpisodeItem {
  override fun invoke(reader: ResponseReader): ListEpisodeItem = ListEpisodeItem.invoke(reader)
}
