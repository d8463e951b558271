/*
 * Maps a response to EpisodePreview.DisplayMetadata by passing the reader to
 * DisplayMetadata.invoke, which reads the fields and builds the value.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class EpisodePreviewDisplayMetadataCompanionMapperInlinedInvoke1 : ResponseFieldMapper<EpisodePreview.DisplayMetadata> {
  override fun map(responseReader: ResponseReader) =
      EpisodePreview.DisplayMetadata.invoke(responseReader)
}
