/*
 * Emits every string of the list as a separate item, nulls included; a null list emits no items at
 * all.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter

internal object StringListWriter4: Function2<List<String?>?, ListItemWriter, Unit> {
    override fun invoke(list: List<String?>?, listItemWriter: ListItemWriter) = list?.forEach { listItemWriter.writeString(it)} ?: Unit
}
