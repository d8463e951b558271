/*
 * Wraps EpisodePreview.PrimaryVideo.invoke as a function object that takes a response reader and
 * returns the parsed PrimaryVideo.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object EpisodePreviewCompanionInvoke1PrimaryVideo1 : kotlin.jvm.functions.Function1<ResponseReader, EpisodePreview.PrimaryVideo> {
  override operator fun invoke(reader: ResponseReader): EpisodePreview.PrimaryVideo =
      EpisodePreview.PrimaryVideo.invoke(reader)
}
