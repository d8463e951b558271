/*
 * Public function value reading GetMovieScreenQuery.AsList via AsList.invoke, the same call
 * GetMovieScreenQueryAsListMapper makes, but with the exact type.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetMovieScreenQuery.AsList
import com.apollographql.apollo.api.internal.ResponseReader

object GetMovieScreenQueryAsListReader : Function1<ResponseReader, AsList> {
    override fun invoke(reader: ResponseReader): AsList = AsList.invoke(reader)
}
