/*
 * Wraps SponsorLogo.invoke in a Function1 object, so passing this reader turns a ResponseReader
 * into a SponsorLogo.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetHomeScreenQuery.SponsorLogo
import com.apollographql.apollo.api.internal.ResponseReader

internal object SponsorLogoReader : Function1<ResponseReader, SponsorLogo> {
    override operator fun invoke(reader: ResponseReader): SponsorLogo = SponsorLogo.invoke(reader)
}
