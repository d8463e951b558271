/*
 * Maps a response by handing the whole reader to VideoDetails.Movie's invoke, which returns the
 * Movie object.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class MovieMapper: ResponseFieldMapper<VideoDetails.Movie> {
    override fun map(responseReader: ResponseReader): VideoDetails.Movie = VideoDetails.Movie.invoke(responseReader)
}
