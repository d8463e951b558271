/*
 * Maps a response to VideoDetails.Special by passing the reader directly to that type's invoke
 * function unchanged.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SpecialMapper: ResponseFieldMapper<VideoDetails.Special> {
    override fun map(responseReader: ResponseReader): VideoDetails.Special = VideoDetails.Special.invoke(responseReader)
}
