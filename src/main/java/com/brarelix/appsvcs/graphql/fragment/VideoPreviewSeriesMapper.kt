/*
 * Lets code that takes a ResponseFieldMapper turn the reader's object into a VideoPreview.Series.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts VideoPreview.Series.invoke to ResponseFieldMapper; parsing stays in Series.invoke.
 */
class VideoPreviewSeriesMapper : ResponseFieldMapper<VideoPreview.Series> {
    /**
     * Null handling and field order are whatever Series.invoke applies.
     */
    override fun map(responseReader: ResponseReader) = VideoPreview.Series.invoke(responseReader)
}
