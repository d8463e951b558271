/*
 * Reads one list element as an object by passing AsListItemsObjectReader to readObject, yielding a
 * GetMovieScreenQuery.Item1.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListItemsReader : Function1<ResponseReader.ListItemReader, GetMovieScreenQuery.Item1> {

    override fun invoke(reader: ResponseReader.ListItemReader): GetMovieScreenQuery.Item1 = reader.readObject(AsListItemsObjectReader)
}
