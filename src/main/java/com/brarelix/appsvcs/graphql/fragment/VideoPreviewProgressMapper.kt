/*
 * Lets Apollo read a VideoPreview.Progress value by passing the ResponseReader straight to that
 * type's invoke function.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class VideoPreviewProgressMapper : ResponseFieldMapper<VideoPreview.Progress> {
    override fun map(responseReader: ResponseReader) = VideoPreview.Progress.invoke(responseReader)
}
