/*
 * Writes each string of a nullable list through the list item writer, in list order.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

internal object GenresWriter : Function2<List<String?>?, ResponseWriter.ListItemWriter, Unit> {
  public override operator fun invoke(`value`: List<String?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes no items, but null elements inside a list are still passed to
    // writeString.
    value?.forEach { it ->
      listItemWriter.writeString(it)
    }
  }
}
