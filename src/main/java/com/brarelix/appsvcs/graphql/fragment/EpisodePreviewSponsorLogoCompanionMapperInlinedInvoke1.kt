/*
 * Maps a response to EpisodePreview.SponsorLogo by passing the reader to SponsorLogo.invoke, which
 * reads the fields and builds the value.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class EpisodePreviewSponsorLogoCompanionMapperInlinedInvoke1 : ResponseFieldMapper<EpisodePreview.SponsorLogo> {
  override fun map(responseReader: ResponseReader) =
      EpisodePreview.SponsorLogo.invoke(responseReader)
}
