/*
 * Maps a response to VideoDetails.Progress by passing the reader straight to that type's invoke
 * function unchanged.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ProgressMapper: ResponseFieldMapper<VideoDetails.Progress> {
    override fun map(responseReader: ResponseReader): VideoDetails.Progress = VideoDetails.Progress.invoke(responseReader)
}
