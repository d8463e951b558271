/*
 * Maps a response to EpisodePreview.Images.Fragments by passing the reader to Fragments.invoke,
 * which reads the fragment data and builds the value.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class EpisodePreviewImagesFragmentsCompanionMapperInlinedInvoke1 : ResponseFieldMapper<EpisodePreview.Images.Fragments> {
  override fun map(responseReader: ResponseReader) =
      EpisodePreview.Images.Fragments.invoke(responseReader)
}
