/*
 * Writes each List element's marshaller to a list item writer; a null list writes nothing, and a
 * null element passes null.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseWriter

object ListWriter : ((List<GetSeasonQuery.List?>?, ResponseWriter.ListItemWriter) -> Unit) by { list, listItemWriter ->
    list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
}
