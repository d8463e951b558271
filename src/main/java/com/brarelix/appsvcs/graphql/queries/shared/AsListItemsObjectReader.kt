/*
 * Builds one GetMovieScreenQuery.Item1 from an object reader via Item1.invoke; AsListItemsReader
 * supplies it to readObject.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListItemsObjectReader : Function1<ResponseReader, GetMovieScreenQuery.Item1> {

    override fun invoke(reader: ResponseReader): GetMovieScreenQuery.Item1 = GetMovieScreenQuery.Item1.invoke(reader)
}
