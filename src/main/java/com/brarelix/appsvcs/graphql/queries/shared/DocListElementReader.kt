/*
 * Parses a single entry of a list field by handing DocListItemReader to readObject, which builds
 * the object from the entry's fields.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object DocListElementReader : Function1<ResponseReader.ListItemReader, GetHomeVideoProgressQuery.List?> {
  /**
   * The result is nullable, matching readObject on a list entry.
   */
  override fun invoke(reader: ResponseReader.ListItemReader): GetHomeVideoProgressQuery.List? =
      reader.readObject<GetHomeVideoProgressQuery.List>(DocListItemReader)
}
