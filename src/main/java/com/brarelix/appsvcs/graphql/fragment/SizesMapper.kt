/*
 * Maps a response to VideoDetails.Sizes by passing the reader directly to that type's invoke
 * function unchanged.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SizesMapper: ResponseFieldMapper<VideoDetails.Sizes> {
    override fun map(responseReader: ResponseReader): VideoDetails.Sizes = VideoDetails.Sizes.invoke(responseReader)
}
