/*
 * Maps a response to VideoDetails.Progress.Fragments by passing the whole reader to that type's
 * invoke, adding no logic of its own.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ProgressFragmentsMapper: ResponseFieldMapper<VideoDetails.Progress.Fragments> {
    override fun map(responseReader: ResponseReader): VideoDetails.Progress.Fragments = VideoDetails.Progress.Fragments.invoke(responseReader)
}
