/*
 * Implements ResponseFieldMapper for SeriesPreview.SponsorLogo, so each call to map constructs a
 * new object from the supplied reader.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class SponsorLogoFieldMapper : ResponseFieldMapper<SeriesPreview.SponsorLogo> {
  public override fun map(responseReader: ResponseReader): SeriesPreview.SponsorLogo = SeriesPreview.SponsorLogo(responseReader)
}
