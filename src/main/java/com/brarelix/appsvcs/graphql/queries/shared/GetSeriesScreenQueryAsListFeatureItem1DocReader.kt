/*
 * Function object that turns a reader into GetSeriesScreenQuery.Doc by calling Doc.invoke,
 * returning that result without change.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.Doc
import com.apollographql.apollo.api.internal.ResponseReader

internal object GetSeriesScreenQueryAsListFeatureItem1DocReader : Function1<ResponseReader, Doc> {
    override fun invoke(reader: ResponseReader): Doc = Doc.invoke(reader)
}
