/*
 * Lets Apollo read a VideoPreview.SponsorLogo value by passing the ResponseReader straight to that
 * type's invoke function.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class VideoPreviewSponsorLogoMapper : ResponseFieldMapper<VideoPreview.SponsorLogo> {
    override fun map(responseReader: ResponseReader) = VideoPreview.SponsorLogo.invoke(responseReader)
}
