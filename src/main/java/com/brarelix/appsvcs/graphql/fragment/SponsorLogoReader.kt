/*
 * A function-style reader that yields SeriesPreview.SponsorLogo by constructing it from the
 * ResponseReader it is invoked with.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object SponsorLogoReader : Function1<ResponseReader, SeriesPreview.SponsorLogo> {
  public override operator fun invoke(reader: ResponseReader): SeriesPreview.SponsorLogo =
      SeriesPreview.SponsorLogo(reader)
}
