/*
 * Maps a response to VideoDetails.SponsorLogo by passing the reader directly to that type's invoke
 * function, with no further logic.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SponsorLogoMapper: ResponseFieldMapper<VideoDetails.SponsorLogo> {
    override fun map(responseReader: ResponseReader): VideoDetails.SponsorLogo = VideoDetails.SponsorLogo.invoke(responseReader)
}
