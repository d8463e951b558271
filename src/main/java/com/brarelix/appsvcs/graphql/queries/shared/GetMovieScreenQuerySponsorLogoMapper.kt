/*
 * Wraps SponsorLogo.invoke as a ResponseFieldMapper so a SponsorLogo can be read from a
 * ResponseReader; the mapper itself reads no fields.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetMovieScreenQuery.SponsorLogo
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetMovieScreenQuerySponsorLogoMapper : ResponseFieldMapper<SponsorLogo> {
    override fun map(responseReader: ResponseReader): SponsorLogo = SponsorLogo.invoke(responseReader)
}
