/*
 * Constructs VideoDetails.Progress from a nested object reader, for use wherever a reader function
 * is expected.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object VideoDetailsProgressReader : (ResponseReader) -> VideoDetails.Progress {
  override fun invoke(reader: ResponseReader) = VideoDetails.Progress(reader)
}
