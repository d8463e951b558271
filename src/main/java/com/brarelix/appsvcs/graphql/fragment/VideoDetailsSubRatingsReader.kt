/*
 * Reads each sub-ratings list element as a string by calling readString on the item reader.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object VideoDetailsSubRatingsReader : (ResponseReader.ListItemReader) -> String {
  override fun invoke(reader: ResponseReader.ListItemReader) = reader.readString()
}
