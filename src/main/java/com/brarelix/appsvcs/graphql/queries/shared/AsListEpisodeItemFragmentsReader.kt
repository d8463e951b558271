/*
 * Singleton Function1 that builds a ListEpisodeItem by delegating to
 * ListEpisodeItem.invoke(reader), usable wherever Apollo takes a reader callback.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListEpisodeItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListEpisodeItemFragmentsReader : Function1<ResponseReader, ListEpisodeItem> {

    override fun invoke(reader: ResponseReader): ListEpisodeItem = ListEpisodeItem.invoke(reader)
}
