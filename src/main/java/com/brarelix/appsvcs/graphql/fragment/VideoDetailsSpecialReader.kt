/*
 * Builds VideoDetails.Special from a nested object reader by handing it to the constructor.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object VideoDetailsSpecialReader : (ResponseReader) -> VideoDetails.Special {
  override fun invoke(reader: ResponseReader) = VideoDetails.Special(reader)
}
