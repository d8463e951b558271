/*
 * ResponseFieldMapper for VideoDetails.Images that forwards the reader unchanged to the Images
 * constructor and returns the result.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class VideoDetailsImagesFieldMapper : ResponseFieldMapper<VideoDetails.Images> {
  override fun map(responseReader: ResponseReader) = VideoDetails.Images(responseReader)
}
