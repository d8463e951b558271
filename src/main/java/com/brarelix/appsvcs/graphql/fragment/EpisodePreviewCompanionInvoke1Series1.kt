/*
 * Wraps EpisodePreview.Series.invoke as a function object that turns a response reader into a
 * Series value.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object EpisodePreviewCompanionInvoke1Series1 : kotlin.jvm.functions.Function1<ResponseReader, EpisodePreview.Series> {
  override operator fun invoke(reader: ResponseReader): EpisodePreview.Series =
      EpisodePreview.Series.invoke(reader)
}
