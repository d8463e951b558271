/*
 * Function-typed twin of GetMovieScreenQueryScreenItemMapper, usable where a (ResponseReader) ->
 * ScreenItem function is expected instead of a mapper.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetMovieScreenQuery.ScreenItem
import com.apollographql.apollo.api.internal.ResponseReader

object GetMovieScreenQueryScreenItemReader : Function1<ResponseReader, ScreenItem> {
    override fun invoke(reader: ResponseReader): ScreenItem = ScreenItem.invoke(reader)
}
