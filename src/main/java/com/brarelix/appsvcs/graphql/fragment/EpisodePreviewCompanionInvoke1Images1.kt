/*
 * Wraps EpisodePreview.Images1.invoke as a function object that turns a response reader into an
 * Images1 value.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object EpisodePreviewCompanionInvoke1Images1 : kotlin.jvm.functions.Function1<ResponseReader, EpisodePreview.Images1> {
  override operator fun invoke(reader: ResponseReader): EpisodePreview.Images1 =
      EpisodePreview.Images1.invoke(reader)
}
