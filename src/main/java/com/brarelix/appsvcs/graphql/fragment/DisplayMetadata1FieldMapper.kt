/*
 * Maps a response reader into VideoDetails.DisplayMetadata1 by handing it directly to that type's
 * constructor, nothing more.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DisplayMetadata1FieldMapper : ResponseFieldMapper<VideoDetails.DisplayMetadata1> {
  override fun map(responseReader: ResponseReader) = VideoDetails.DisplayMetadata1(responseReader)
}
