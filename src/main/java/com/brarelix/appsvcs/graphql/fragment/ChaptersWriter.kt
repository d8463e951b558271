/*
 * Writes each chapter in the list as its marshaller, or null for a null chapter; a null list
 * writes no items.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter

internal object ChaptersWriter: Function2<List<VideoDetails.Chapter?>?, ListItemWriter, Unit> {
    override fun invoke(list: List<VideoDetails.Chapter?>?, listItemWriter: ListItemWriter) {
        list?.forEach { obj ->
            listItemWriter.writeObject(obj?.marshaller())
        }
    }
}
