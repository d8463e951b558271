/*
 * Singleton reader function that turns a nested response object into VideoDetails.SponsorLogo
 * through its constructor.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object EpisodeSponsorLogoReader : (ResponseReader) -> VideoDetails.SponsorLogo {
  override fun invoke(reader: ResponseReader) = VideoDetails.SponsorLogo(reader)
}
