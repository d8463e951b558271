/*
 * Writes each string of a list, in list order, through the given ListItemWriter.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

internal object StringListWriter1 : Function2<List<String>?, ResponseWriter.ListItemWriter, Unit> {
    override operator fun invoke(list: List<String>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes no items, just as an empty list does.
        if (list != null) {
            for (listItem in list) {
                listItemWriter.writeString(listItem)
            }
        }
    }
}
