/*
 * Reads a ListEpisodeItemProgress fragment for the AsListEpisodeItem2 case, passing the
 * ResponseReader unchanged to the fragment's invoke; let only rebinds the reader under the same
 * name.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListEpisodeItemProgress

internal object AsListEpisodeItem2ListEpisodeItemProgressReader :
    Function1<com.apollographql.apollo.api.internal.ResponseReader, ListEpisodeItemProgress> {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): ListEpisodeItemProgress = reader.let { reader ->
        ListEpisodeItemProgress.invoke(reader)
    }
}
