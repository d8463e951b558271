/*
 * Wraps ImagesPreview.invoke as a function object that parses an ImagesPreview fragment from the
 * reader it is given.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object EpisodePreviewImagesFragmentsCompanionInvoke1ImagesPreview1 : kotlin.jvm.functions.Function1<ResponseReader, ImagesPreview> {
  override operator fun invoke(reader: ResponseReader): ImagesPreview =
      ImagesPreview.invoke(reader)
}
