/*
 * Wraps GetSeriesQuery.SponsorLogo.invoke as a stateless function object that passes the reader
 * through and returns the result unchanged.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object GetSeriesQuerySponsorLogoReader : Function1<ResponseReader, GetSeriesQuery.SponsorLogo> {
  override fun invoke(reader: ResponseReader): GetSeriesQuery.SponsorLogo = GetSeriesQuery.SponsorLogo.invoke(reader)
}
