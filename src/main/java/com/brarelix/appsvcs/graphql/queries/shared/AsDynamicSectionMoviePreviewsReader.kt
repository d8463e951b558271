/*
 * A singleton Function1 that passes each ResponseReader straight to
 * AsDynamicSectionMoviePreviews.invoke, so that construction can be handed around as a reader
 * function.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetMovieScreenQuery.AsDynamicSectionMoviePreviews
import com.apollographql.apollo.api.internal.ResponseReader

object AsDynamicSectionMoviePreviewsReader : Function1<ResponseReader, AsDynamicSectionMoviePreviews> {
    override fun invoke(reader: ResponseReader): AsDynamicSectionMoviePreviews = AsDynamicSectionMoviePreviews.invoke(reader)
}
