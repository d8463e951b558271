/*
 * Writes each episode's marshaller to a list item writer; a null list writes nothing, and a null
 * episode passes null to writeObject.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseWriter

object EpisodeListWriter : ((List<GetSeasonQuery.Episode?>?, ResponseWriter.ListItemWriter) -> Unit) by { list, listItemWriter ->
    list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
}
