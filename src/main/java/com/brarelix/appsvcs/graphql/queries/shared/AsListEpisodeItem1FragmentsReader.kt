/*
 * Wraps the ListEpisodeItem fragment's invoke(reader) in a singleton Function1, so the reader can
 * be passed where Apollo expects a callback.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListEpisodeItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListEpisodeItem1FragmentsReader : Function1<ResponseReader, ListEpisodeItem> {

    override fun invoke(reader: ResponseReader): ListEpisodeItem = ListEpisodeItem.invoke(reader)
}
