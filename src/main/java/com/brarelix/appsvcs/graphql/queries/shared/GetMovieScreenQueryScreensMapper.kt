/*
 * Parses GetMovieScreenQuery.Screens from a ResponseReader by delegating to Screens.invoke; the
 * class has no fields, so instances are interchangeable.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetMovieScreenQuery.Screens
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetMovieScreenQueryScreensMapper : ResponseFieldMapper<Screens> {
    override fun map(responseReader: ResponseReader): Screens = Screens.invoke(responseReader)
}
