/*
 * Reads each list element as a nested object through ListObjectReader, yielding one
 * GetSeasonQuery.List per element.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

object GetSeasonQueryListsItemReader : ((ResponseReader.ListItemReader) -> GetSeasonQuery.List) by { listItemReader ->
    listItemReader.readObject(ListObjectReader)
}
