/*
 * Internal function value that reads a GetMovieScreenQuery.Doc by passing the reader straight to
 * Doc.invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object GetMovieScreenQueryAsListFeatureItem1DocReader : Function1<ResponseReader, GetMovieScreenQuery.Doc> {

    override fun invoke(reader: ResponseReader): GetMovieScreenQuery.Doc = GetMovieScreenQuery.Doc.invoke(reader)
}
