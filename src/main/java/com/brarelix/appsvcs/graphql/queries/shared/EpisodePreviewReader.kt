/*
 * Function-object wrapper around EpisodePreview.invoke, usable wherever a (ResponseReader) ->
 * EpisodePreview function is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.EpisodePreview
import com.apollographql.apollo.api.internal.ResponseReader

internal object EpisodePreviewReader : Function1<ResponseReader, EpisodePreview> {
    override operator fun invoke(reader: ResponseReader): EpisodePreview =
        EpisodePreview.invoke(reader)
}
