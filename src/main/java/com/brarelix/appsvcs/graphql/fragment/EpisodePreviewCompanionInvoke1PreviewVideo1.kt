/*
 * Wraps EpisodePreview.PreviewVideo.invoke as a function object that takes a response reader and
 * returns the parsed PreviewVideo.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object EpisodePreviewCompanionInvoke1PreviewVideo1 : kotlin.jvm.functions.Function1<ResponseReader, EpisodePreview.PreviewVideo> {
  override operator fun invoke(reader: ResponseReader): EpisodePreview.PreviewVideo =
      EpisodePreview.PreviewVideo.invoke(reader)
}
