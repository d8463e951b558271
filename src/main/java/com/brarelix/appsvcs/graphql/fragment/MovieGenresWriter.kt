/*
 * Writes each string of the list as one item, nulls included; a null list falls through to Unit
 * and writes nothing.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter

internal object MovieGenresWriter: Function2<List<String?>?, ListItemWriter, Unit> {
    override fun invoke(list: List<String?>?, listItemWriter: ListItemWriter) = list?.forEach { listItemWriter.writeString(it)} ?: Unit
}
