/*
 * Reads one list element as a string, for use as the per-item callback when reading a genre list.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object GenreReader : Function1<ResponseReader.ListItemReader, String> {
  public override operator fun invoke(reader: ResponseReader.ListItemReader): String =
      reader.readString()
}
