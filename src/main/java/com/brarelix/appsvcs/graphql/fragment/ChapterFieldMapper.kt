/*
 * Adapts Apollo's ResponseFieldMapper by passing the response reader straight to the
 * VideoDetails.Chapter constructor.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ChapterFieldMapper : ResponseFieldMapper<VideoDetails.Chapter> {
  override fun map(responseReader: ResponseReader) = VideoDetails.Chapter(responseReader)
}
