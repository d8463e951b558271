/*
 * Lets Apollo read a VideoPreview.Movie value by passing the ResponseReader straight to that
 * type's invoke function.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class VideoPreviewMovieMapper : ResponseFieldMapper<VideoPreview.Movie> {
    override fun map(responseReader: ResponseReader) = VideoPreview.Movie.invoke(responseReader)
}
