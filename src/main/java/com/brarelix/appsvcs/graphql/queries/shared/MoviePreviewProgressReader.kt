/*
 * Singleton Function1 that builds a MoviePreviewProgress fragment from a ResponseReader by
 * delegating to MoviePreviewProgress.invoke, adding no checks of its own.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.MoviePreviewProgress
import com.apollographql.apollo.api.internal.ResponseReader

internal object MoviePreviewProgressReader : Function1<ResponseReader, MoviePreviewProgress> {
    override fun invoke(reader: ResponseReader): MoviePreviewProgress =
            MoviePreviewProgress.invoke(reader)
}
