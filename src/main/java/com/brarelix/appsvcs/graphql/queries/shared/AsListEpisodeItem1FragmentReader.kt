/*
 * Wraps ListEpisodeItem.invoke as a singleton function object, usable where a
 * ResponseReader-to-ListEpisodeItem function is required.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListEpisodeItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListEpisodeItem1FragmentReader : Function1<ResponseReader, ListEpisodeItem> {
    override fun invoke(reader: ResponseReader): ListEpisodeItem = ListEpisodeItem.invoke(reader)
}
