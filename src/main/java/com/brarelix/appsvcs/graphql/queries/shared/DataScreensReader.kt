/*
 * Reads the nested Screens object by passing its reader directly to Screens.invoke, which parses
 * all of its fields.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetDocumentaryScreenQuery.Screens
import com.apollographql.apollo.api.internal.ResponseReader

private object DataScreensReader : Function1<ResponseReader, Screens> {
    public override fun invoke(reader: ResponseReader): Screens = Screens.invoke(reader)
}
