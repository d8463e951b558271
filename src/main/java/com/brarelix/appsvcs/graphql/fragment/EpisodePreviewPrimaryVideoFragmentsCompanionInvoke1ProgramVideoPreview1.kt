/*
 * Wraps ProgramVideoPreview.invoke as a function object that parses a ProgramVideoPreview fragment
 * from the reader it is given.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object EpisodePreviewPrimaryVideoFragmentsCompanionInvoke1ProgramVideoPreview1 : kotlin.jvm.functions.Function1<ResponseReader, ProgramVideoPreview> {
  override operator fun invoke(reader: ResponseReader): ProgramVideoPreview =
      ProgramVideoPreview.invoke(reader)
}
