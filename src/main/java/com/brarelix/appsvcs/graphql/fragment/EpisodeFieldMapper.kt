/*
 * Lets Apollo map a response into VideoDetails.Episode by forwarding the reader to the Episode
 * constructor.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class EpisodeFieldMapper : ResponseFieldMapper<VideoDetails.Episode> {
  override fun map(responseReader: ResponseReader) = VideoDetails.Episode(responseReader)
}
