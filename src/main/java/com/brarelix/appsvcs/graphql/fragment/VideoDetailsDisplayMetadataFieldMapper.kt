/*
 * Implements ResponseFieldMapper for VideoDetails.DisplayMetadata, giving the whole reader to that
 * type's constructor and returning the result.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class VideoDetailsDisplayMetadataFieldMapper : ResponseFieldMapper<VideoDetails.DisplayMetadata> {
  override fun map(responseReader: ResponseReader) = VideoDetails.DisplayMetadata(responseReader)
}
