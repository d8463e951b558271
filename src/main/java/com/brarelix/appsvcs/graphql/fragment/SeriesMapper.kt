/*
 * Maps a response to VideoDetails.Series by passing the reader directly to that type's invoke
 * function unchanged.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SeriesMapper: ResponseFieldMapper<VideoDetails.Series> {
    override fun map(responseReader: ResponseReader): VideoDetails.Series = VideoDetails.Series.invoke(responseReader)
}
