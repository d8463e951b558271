/*
 * Lets code that takes a ResponseFieldMapper turn the reader's object into a VideoPreview.Special.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts VideoPreview.Special.invoke to ResponseFieldMapper; parsing stays in Special.invoke.
 */
class VideoPreviewSpecialMapper : ResponseFieldMapper<VideoPreview.Special> {
    /**
     * Null handling and field order are whatever Special.invoke applies.
     */
    override fun map(responseReader: ResponseReader) = VideoPreview.Special.invoke(responseReader)
}
