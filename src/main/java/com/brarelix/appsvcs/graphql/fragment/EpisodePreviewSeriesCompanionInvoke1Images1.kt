/*
 * Wraps EpisodePreview.Images.invoke as a function object that turns a response reader into an
 * Images value.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object EpisodePreviewSeriesCompanionInvoke1Images1 : kotlin.jvm.functions.Function1<ResponseReader, EpisodePreview.Images> {
  override operator fun invoke(reader: ResponseReader): EpisodePreview.Images =
      EpisodePreview.Images.invoke(reader)
}
