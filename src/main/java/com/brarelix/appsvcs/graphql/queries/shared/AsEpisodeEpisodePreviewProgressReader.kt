/*
 * Builds an EpisodePreviewProgress fragment from the given ResponseReader by passing it straight
 * to the fragment's invoke; the let block only rebinds the same reader under the same name.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.EpisodePreviewProgress

internal object AsEpisodeEpisodePreviewProgressReader :
    Function1<com.apollographql.apollo.api.internal.ResponseReader, EpisodePreviewProgress> {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): EpisodePreviewProgress = reader.let { reader ->
        EpisodePreviewProgress.invoke(reader)
    }
}
