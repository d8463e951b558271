/*
 * Function object building GetSeriesScreenQuery.SponsorLogo from a reader; it is separate from the
 * GetSeriesQuery reader because the two SponsorLogo types belong to different queries.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.SponsorLogo
import com.apollographql.apollo.api.internal.ResponseReader

internal object GetSeriesScreenQueryAsListSponsorLogoReader : Function1<ResponseReader, SponsorLogo> {
    override fun invoke(reader: ResponseReader): SponsorLogo = SponsorLogo.invoke(reader)
}
