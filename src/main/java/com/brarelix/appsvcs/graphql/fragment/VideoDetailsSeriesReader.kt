/*
 * Turns a nested object reader into VideoDetails.Series by passing it to that constructor.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object VideoDetailsSeriesReader : (ResponseReader) -> VideoDetails.Series {
  override fun invoke(reader: ResponseReader) = VideoDetails.Series(reader)
}
