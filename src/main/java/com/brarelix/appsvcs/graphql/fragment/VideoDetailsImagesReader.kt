/*
 * Reads a nested object into VideoDetails.Images by calling its constructor with the reader.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object VideoDetailsImagesReader : (ResponseReader) -> VideoDetails.Images {
  override fun invoke(reader: ResponseReader) = VideoDetails.Images(reader)
}
