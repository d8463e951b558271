/*
 * Public ResponseFieldMapper for GetHomeScreenQuery.SponsorLogo that hands the reader to the
 * companion invoke of SponsorLogo and returns that result.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public object SponsorLogoMapper : ResponseFieldMapper<GetHomeScreenQuery.SponsorLogo> {
  public override fun map(responseReader: ResponseReader): GetHomeScreenQuery.SponsorLogo =
      GetHomeScreenQuery.SponsorLogo.invoke(responseReader)
}
