/*
 * Singleton (ResponseReader) -> ListEpisodeItem function that delegates to ListEpisodeItem.invoke;
 * being internal, only code in this module can reference it.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListEpisodeItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object ListEpisodeItemReader : Function1<ResponseReader, ListEpisodeItem> {
    override fun invoke(reader: ResponseReader): ListEpisodeItem = ListEpisodeItem.invoke(reader)
}
