/*
 * Wraps EpisodePreview.DisplayMetadata.invoke as a function object that takes a response reader
 * and returns the parsed DisplayMetadata.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object EpisodePreviewCompanionInvoke1DisplayMetadata1 : kotlin.jvm.functions.Function1<ResponseReader, EpisodePreview.DisplayMetadata> {
  override operator fun invoke(reader: ResponseReader): EpisodePreview.DisplayMetadata =
      EpisodePreview.DisplayMetadata.invoke(reader)
}
