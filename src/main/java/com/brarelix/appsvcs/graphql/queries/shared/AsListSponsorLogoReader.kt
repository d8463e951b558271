/*
 * Singleton Function1 that builds a GetMovieScreenQuery.SponsorLogo by delegating to
 * SponsorLogo.invoke(reader), usable as an Apollo reader callback.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListSponsorLogoReader : Function1<ResponseReader, GetMovieScreenQuery.SponsorLogo> {

    override fun invoke(reader: ResponseReader): GetMovieScreenQuery.SponsorLogo = GetMovieScreenQuery.SponsorLogo.invoke(reader)
}
