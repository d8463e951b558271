/*
 * Exposes SponsorLogo parsing through Apollo's ResponseFieldMapper interface by forwarding the
 * reader to the SponsorLogo companion invoke function.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public object SponsorLogoFieldMapper : ResponseFieldMapper<GetSeriesQuery.SponsorLogo> {
  public override fun map(responseReader: ResponseReader): GetSeriesQuery.SponsorLogo =
      GetSeriesQuery.SponsorLogo.invoke(responseReader)
}
