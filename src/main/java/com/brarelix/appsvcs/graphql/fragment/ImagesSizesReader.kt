/*
 * Converts a nested response object into VideoDetails.Sizes by calling that type's constructor
 * with the reader.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ImagesSizesReader : (ResponseReader) -> VideoDetails.Sizes {
  override fun invoke(reader: ResponseReader) = VideoDetails.Sizes(reader)
}
