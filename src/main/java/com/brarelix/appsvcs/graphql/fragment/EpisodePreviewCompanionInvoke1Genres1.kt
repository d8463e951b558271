/*
 * Reads one list item as a nullable string through readString, so list elements are parsed one
 * item at a time.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object EpisodePreviewCompanionInvoke1Genres1 : kotlin.jvm.functions.Function1<ResponseReader.ListItemReader, String?> {
  override operator fun invoke(reader: ResponseReader.ListItemReader): String? = reader.readString()
}
