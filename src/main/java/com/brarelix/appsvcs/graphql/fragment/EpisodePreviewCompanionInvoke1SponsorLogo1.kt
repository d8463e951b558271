/*
 * Wraps EpisodePreview.SponsorLogo.invoke as a function object that takes a response reader and
 * returns the parsed SponsorLogo.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object EpisodePreviewCompanionInvoke1SponsorLogo1 : kotlin.jvm.functions.Function1<ResponseReader, EpisodePreview.SponsorLogo> {
  override operator fun invoke(reader: ResponseReader): EpisodePreview.SponsorLogo =
      EpisodePreview.SponsorLogo.invoke(reader)
}
