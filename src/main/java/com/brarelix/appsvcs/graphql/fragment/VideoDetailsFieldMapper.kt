/*
 * Top-level mapper: Apollo hands it the response reader and it returns a VideoDetails built from
 * that reader.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class VideoDetailsFieldMapper : ResponseFieldMapper<VideoDetails> {
  override fun map(responseReader: ResponseReader) = VideoDetails(responseReader)
}
