/*
 * Reads one list element as a plain string through the item reader's readString call.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object GenreReader : (ResponseReader.ListItemReader) -> String? {
  public override fun invoke(reader: ResponseReader.ListItemReader): String = reader.readString()
}
