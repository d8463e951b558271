/*
 * Function-object form of ListEpisodeItem.invoke, turning a ResponseReader into the
 * ListEpisodeItem fragment wherever a reader function is required.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListEpisodeItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object ListEpisodeItemReader : Function1<ResponseReader, ListEpisodeItem> {
    override operator fun invoke(reader: ResponseReader): ListEpisodeItem =
        ListEpisodeItem.invoke(reader)
}
