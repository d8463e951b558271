/*
 * Writes every string of a nullable list, in order, as items through the given ListItemWriter.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

internal object StringListWriter2 : Function2<List<String>?, ResponseWriter.ListItemWriter, Unit> {
    override operator fun invoke(list: List<String>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // Null writes no items; repeated strings are written each time they appear.
        if (list != null) {
            for (listItem in list) {
                listItemWriter.writeString(listItem)
            }
        }
    }
}
