/*
 * Reads one entry of a string list through the list item reader's readString and returns it.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object VideoDetailsPplIdReader : (ResponseReader.ListItemReader) -> String {
  override fun invoke(reader: ResponseReader.ListItemReader) = reader.readString()
}
