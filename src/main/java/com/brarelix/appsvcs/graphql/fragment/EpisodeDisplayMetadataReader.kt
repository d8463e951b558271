/*
 * Stateless function object that builds VideoDetails.DisplayMetadata from a nested object reader
 * through its constructor.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object EpisodeDisplayMetadataReader : (ResponseReader) -> VideoDetails.DisplayMetadata {
  override fun invoke(reader: ResponseReader) = VideoDetails.DisplayMetadata(reader)
}
