/*
 * Produces VideoDetails.DisplayMetadata1, not DisplayMetadata, from a nested object reader by
 * passing it to that constructor.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object VideoDetailsDisplayMetadataReader : (ResponseReader) -> VideoDetails.DisplayMetadata1 {
  override fun invoke(reader: ResponseReader) = VideoDetails.DisplayMetadata1(reader)
}
