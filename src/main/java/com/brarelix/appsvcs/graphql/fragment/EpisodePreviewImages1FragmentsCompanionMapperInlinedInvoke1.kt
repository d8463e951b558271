/*
 * Maps a response to EpisodePreview.Images1.Fragments by passing the reader to Fragments.invoke,
 * which reads the fragment data and builds the value.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class EpisodePreviewImages1FragmentsCompanionMapperInlinedInvoke1 : ResponseFieldMapper<EpisodePreview.Images1.Fragments> {
  override fun map(responseReader: ResponseReader) =
      EpisodePreview.Images1.Fragments.invoke(responseReader)
}
